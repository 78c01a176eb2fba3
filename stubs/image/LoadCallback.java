// Stand-in for the image loader's Callback: onSuccess() once the image is in the view, onError(e) when it failed.
package image;

public interface LoadCallback {
    void onSuccess();

    void onError(Exception e);
}
