package app.model;

/**
 * One comment of a post: its id, its author's id and name, the decoded text and the time.
 */
public class CommentModel {
    public int id;
    public int userId;
    public String userName;
    public String text;
    public String time;

    public CommentModel(int id, int userId, String userName, String text, String time) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.text = text;
        this.time = time;
    }
}
