/*
 * Binds a feed of image posts into rows with like, save-state, share, save-to-gallery and comment
 * controls, and loads each image through Picasso with a spinner shown until it arrives. Each bind
 * attaches fresh listener objects that hold this adapter, the item and the holder. Likes go to the
 * server through sendLikeRequest, while the save-state icon comes from local preferences keyed by
 * image URL. saveImage draws the shown image view into a gallery JPEG.
 */
package app.feed;

import static java.lang.Math.E;
import static java.lang.Math.cos;
import static java.lang.Math.pow;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolor.mudriemisly.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import actions.CommentsClickListener;
import actions.CommentsDialogClickListener;
import actions.FragmentCallback;
import actions.UserPreferences;
import app.model.CommentItem;
import click.CallbackWrapper;
import http.HttpClientFactory;
import http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Each element is cast to CommentItem on bind and in loadImage and saveImage.
     */
    public List<Object> items;
    public FragmentCallback listener;
    /**
     * Holds one flag per position. setItems makes it anew, cleared, never shorter than before, so an
     * image callback bound at a position that a shorter list dropped can still set its flag.
     */
    public boolean[] loadedImages;
    /**
     * Target width for decoded images; the height is passed as 0, so it follows the image's aspect
     * ratio.
     */
    public final int imageSize;
    public final boolean showComments;
    /**
     * Read on bind with the image URL as the key to pick the save-state icon; a missing key counts
     * as false.
     */
    public final SharedPreferences prefs;
    /**
     * Refreshed from the session in setItems as well as at construction.
     */
    public int userId;
    /**
     * The row view inflated last. PostViewHolder reads its views from it, so it only matches a new
     * holder right after onCreateViewHolder sets it.
     */
    public View rootView;

    public PostAdapter(Context context, List<Object> items, boolean showComments, int imageSize, FragmentCallback listener) {
        super();
        this.listener = listener;
        this.items = items;
        this.context = context;
        this.showComments = showComments;
        this.imageSize = imageSize;
        loadedImages = new boolean[items.size()];
        prefs = context.getSharedPreferences("com.pelrolor.mudriemisly.prefs", Context.MODE_PRIVATE);
        this.userId = UserPreferences.getInstance(context).loadSession().userId;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;
        public ImageButton likeButton;
        public ImageView likeIcon;
        public ImageButton saveButton;
        public ImageButton shareButton;
        public TextView likeCountView;
        public ImageButton globalLikeButton;
        public TextView commentCountView;
        public ImageButton commentButton;
        public Animation buttonAnim;
        public Animation likeIconAnim;

        public PostViewHolder(View itemView) {
            super(itemView);
            imageView = rootView.findViewById(R.id.image);
            progressBar = rootView.findViewById(R.id.progress_bar);
            likeButton = rootView.findViewById(R.id.like);
            likeIcon = rootView.findViewById(R.id.likeIcon);
            saveButton = rootView.findViewById(R.id.save);
            shareButton = rootView.findViewById(R.id.share);
            likeCountView = rootView.findViewById(R.id.like_count);
            globalLikeButton = rootView.findViewById(R.id.likeGlobal);
            commentCountView = rootView.findViewById(R.id.comment_count);
            commentButton = rootView.findViewById(R.id.comment);
            // Each holder loads its own animation objects, so rows that animate at the same time
            // don't share one instance.
            buttonAnim = AnimationUtils.loadAnimation(context, R.anim.anim_button);
            likeIconAnim = AnimationUtils.loadAnimation(context, R.anim.anim_like_icon);
        }
    }

    /**
     * Replacing the list clears every loaded flag. With 20 old flags and 5 new items the array
     * stays at 20; with 30 new items it grows to 30.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        loadedImages = new boolean[Math.max(items.size(), loadedImages.length)];
        this.userId = UserPreferences.getInstance(context).loadSession().userId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        CommentItem item = (CommentItem) items.get(position);

        String sLikeCount = "Нравится: " + item.likeCount;
        postViewHolder.likeCountView.setText(sLikeCount);
        postViewHolder.commentButton.setOnClickListener(new CommentsClickListener(this, item));
        postViewHolder.commentCountView.setOnClickListener(new CommentsDialogClickListener(this, item));

        String sCommentCount = "Посмотреть все комментарии";
        // A count of 0 keeps the plain label, while 4 appends (4).
        if (item.commentCount > 0) {
            sCommentCount = "Посмотреть все комментарии (" + item.commentCount + ")";
        }
        postViewHolder.commentCountView.setText(sCommentCount);
        // hide the like icon on the image
        postViewHolder.likeIcon.setVisibility(View.INVISIBLE);
        // OpenPostListener, wrapped in CallbackWrapper, does nothing on a single click. On a
        // double click it plays the like animation and likes the post if it is not liked yet.
        postViewHolder.imageView.setOnClickListener(new CallbackWrapper(new OpenPostListener(this, item, postViewHolder)));

        postViewHolder.globalLikeButton.setImageResource(item.liked ? R.drawable.icon_like_true : R.drawable.icon_like_false);
        // The same listener class serves both buttons and is told apart by its last argument: 0
        // here for the like button, 1 below for the save-state button.
        postViewHolder.globalLikeButton.setOnClickListener(new LikeSaveListener(this, item, postViewHolder, 0));

        boolean isLiked = prefs.getBoolean(item.imageUrl, false);
        postViewHolder.likeButton.setImageResource(isLiked ? R.drawable.icon_save_true : R.drawable.icon_save_false);
        postViewHolder.likeButton.setOnClickListener(new LikeSaveListener(this, item, postViewHolder, 1));

        postViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position, postViewHolder));

        postViewHolder.saveButton.setOnClickListener(new SaveFileClickListener(this, position, postViewHolder, item));

        // Runs on every bind, so a recycled row reloads its image even when loadedImages already
        // marks that position.
        loadImage(position, postViewHolder);
    }


    /**
     * Hides the image and shows the spinner until a callback reverses that. The first attempt
     * carries b(3). If it fails, PostImageCallback retries once without it, and a second failure
     * makes PostImageRetryCallback call this method again after a pause.
     */
    public final void loadImage(final int position, final PostViewHolder holder) {
        holder.imageView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        CommentItem item = (CommentItem) items.get(position);

        final Picasso picasso = Picasso.get();
        RequestCreator request = picasso.load(item.imageUrl);
        request.b(3);
        request.data.resize(imageSize, 0);
        request.into(holder.imageView, new PostImageCallback(this, position, holder, picasso, item));
    }

    /**
     * Saves what the image view currently shows, not the downloaded file, as a JPEG in DCIM/Mudrie
     * Misly, so .../img/42.jpg is named mudrie_misly_42.jpg. An IOException or RuntimeException
     * removes the partly written entry or file and is rethrown. A false compress result only shows
     * a failure toast.
     */
    public final void saveImage(ImageView view, int position) throws IOException {
        CommentItem item = (CommentItem) items.get(position);

        OutputStream finalFos;
        File file = null;
        Uri imageUri = null;
        // set when the file is written directly and has to be announced to the media scanner
        boolean doShare = false;

        // From API 29 the gallery entry is made through MediaStore with a relative path, so
        // neither a direct file path nor a media scan is needed.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "mudrie_misly_" + extractFileName(item.imageUrl));
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            String relativeLocation = Environment.DIRECTORY_DCIM + "/Mudrie Misly";
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

            // insert returns null when the gallery takes no image, and then nothing can be saved.
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (imageUri != null) {
                finalFos = resolver.openOutputStream(imageUri);
            } else {
                throw new IOException("The gallery is unavailable");
            }
        } else {
            doShare = true;
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Mudrie Misly";
            File imageFile = new File(imagesDir);
            if (!imageFile.exists()) {
                imageFile.mkdir();
            }
            file = new File(imagesDir, "mudrie_misly_" + extractFileName(item.imageUrl));
            finalFos = new FileOutputStream(file);
        }

        // Quality 100. A false result means nothing usable was written. The stream is closed even
        // when the capture or the compression throws, and the entry or file made for it is removed.
        boolean saved;
        // finalFos is assigned once on each branch, which makes it effectively final, so it can be
        // used directly as a resource.
        try (finalFos) {
            Bitmap bitmap = captureView(view);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, finalFos);
            finalFos.flush();
        } catch (IOException | RuntimeException e) {
            // Exactly one of imageUri and file is set, depending on the branch taken above.
            if (imageUri != null) context.getContentResolver().delete(imageUri, null, null);
            if (file != null) file.delete();
            throw e;
        }

        if (saved) {
            Toast.makeText(context, "Изображение успешно сохранено в галерее.", Toast.LENGTH_SHORT).show();
            if (doShare) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // file is set whenever doShare is, since both are set only in the pre-29 branch.
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
        } else {
            Toast.makeText(context, "Не удалось сохранить файл. Разрешите приложению доступ к файлам!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions with a fixed offset, so position 0 gets 135455, and an item that
        // moves gets a new id.
        return position + 135455;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Computes 1 - e^(-t/decay) * cos(frequency * t), which is 0 at t = 0 and then swings around 1
     * with shrinking swings. With decay 1 and frequency 10, t = 1 gives 1 - 0.368 * (-0.839),
     * about 1.31, so the curve ends above 1.
     */
    public static class DampedCosineInterpolator implements Interpolator {
        public double frequency = 10;
        public double decay = 1D;

        public DampedCosineInterpolator(double decay, double freq) {
            this.decay = decay;
            this.frequency = freq;
        }

        @Override
        public float getInterpolation(float input) {
            double raisedE = pow(E, -input / decay) * -1;  // this ensures values trend to 0
            return (float) (cos(frequency * input) * raisedE + 1);  // this ensures values trend to 1
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new PostViewHolder(rootView);
    }

    /**
     * Collects characters backwards up to the last slash, then reverses them. a/b/c.jpg gives
     * c.jpg, a path with no slash is returned whole, and any query string stays in the name.
     */
    public final String extractFileName(String path) {
        StringBuilder sb = new StringBuilder();
        for (int i = path.length() - 1; i >= 0; i--) {
            if (path.charAt(i) == '/') {
                break;
            } else {
                sb.append(path.charAt(i));
            }
        }
        return sb.reverse().toString();
    }

    /**
     * Draws the view at its current size onto a new bitmap, over its background or over plain
     * white when it has none. A view with width or height 0 makes createBitmap throw
     * IllegalArgumentException, and saveImage catches that.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Sends the post id, user id and action as a string request. LikeRequestCallback receives the
     * item, the count view and the action to handle the reply.
     */
    public final void sendLikeRequest(TextView likeCountView, int postId, int userId, String action, CommentItem item) {
        HttpRequest request = HttpClientFactory.create(context);
        request.g("https://server.example/apps/mudrie-slova/like_post.php");
        request
                .body()
                .a("user_api_key", "YOUR_API_KEY")
                .a("post_id", String.valueOf(postId))
                .a("user_id", String.valueOf(userId))
                .a("type", String.valueOf(action))
                .asString()
                .setCallback(new LikeRequestCallback(this, item, likeCountView, action));
    }
}
