package app.blog.models;

/** The same item as items.CategoryItem, under the name this package's callers use. */
public class CategoryItem extends items.CategoryItem {
}
