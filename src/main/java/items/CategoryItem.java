/*
 * Holds a category row. A tap passes on its id, parent, type and title.
 */
package items;

public class CategoryItem {
    public String id, parentId, typeId, title, image;
}
