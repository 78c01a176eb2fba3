/*
 * Completion callback for a Profile sign-out. Whatever the task's outcome, it revokes access
 * through the profile's sign-in client, then logs the profile out and closes its progress dialog
 * if one is showing.
 */
package actions;

import android.app.ProgressDialog;

import com.pelrolor.mudriemisly.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public class ProfileSignOutCallback implements OnCompleteListener<Void> {
    public final Profile profile;
    public ProfileSignOutCallback(Profile profile){
        this.profile=profile;
    }
    @Override
    public void onComplete(final Task<Void> result) {
        // The inner listener is registered with the profile as its activity, so it is removed if
        // that activity stops before revocation completes.
        this.profile.signInClient.revokeAccess().addOnCompleteListener(this.profile, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> taskResult) {
                Profile profile=ProfileSignOutCallback.this.profile;

                profile.logout();
                ProgressDialog dialog = ProfileSignOutCallback.this.profile.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ProfileSignOutCallback.this.profile.progressDialog.cancel();
                    ProfileSignOutCallback.this.profile.progressDialog.dismiss();
                }

            }
        });
    }
}
