/*
 * Holds a post row. A tap opens the post details screen using only its id.
 */
package items;

public class PostItem {
    public String id, title, image, categoryTitle, createdAt, views;
}
