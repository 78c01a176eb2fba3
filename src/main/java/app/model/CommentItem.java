package app.model;

/**
 * One post of the feed: its id, image link, like and comment counts and whether the session user
 * liked it.
 */
public class CommentItem {
    public int id;
    public String imageUrl;
    public int likeCount;
    public int commentCount;
    public boolean liked;

    public CommentItem(int id, String imageUrl, int likeCount, int commentCount, boolean liked) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.liked = liked;
    }
}
