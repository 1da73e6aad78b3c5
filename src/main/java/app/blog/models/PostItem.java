package app.blog.models;

/** The same item as items.PostItem, under the name this package's callers use. */
public class PostItem extends items.PostItem {
}
