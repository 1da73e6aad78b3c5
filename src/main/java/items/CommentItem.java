/*
 * Holds a comment row's author, text and time. All three are set by the constructor.
 */
package items;

public class CommentItem {
    public String authorName, comment, createdAt;

    public CommentItem(String authorName, String comment, String createdAt) {
        this.authorName = authorName;
        this.comment = comment;
        this.createdAt = createdAt;
    }
}
