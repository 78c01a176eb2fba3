/*
 * Retries a failed image download: a click starts a user-visible load through loadData(false),
 * which shows the progress dialog, and hides the error panel that showErrorView revealed.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

public class RetryClickListener implements View.OnClickListener {

    public final ImagesFragment fragment;
    public final RelativeLayout errorView;

    public RetryClickListener(ImagesFragment fragment, RelativeLayout errorView) {
        this.fragment = fragment;
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(false);
        errorView.setVisibility(View.GONE);
    }

}
