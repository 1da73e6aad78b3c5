package app.model;

/** The same item as app.blog.models.PostItem, under the name this package's callers use. */
public class PostItem extends app.blog.models.PostItem {
}
