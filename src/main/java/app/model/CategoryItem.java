package app.model;

/** The same item as app.blog.models.CategoryItem, under the name this package's callers use. */
public class CategoryItem extends app.blog.models.CategoryItem {
}
