package actions;

import android.app.ProgressDialog;

import com.pelrolor.mudriemisly.Profile;

public class ProfileSignOutCallback implements o5.d_2<Void> {
    public final Profile profile;
    public ProfileSignOutCallback(Profile profile){
        this.profile=profile;
    }
    @Override
    public void h(final o5.i_2<Void> result) {
        this.profile.signInClient.c().b(this.profile, new o5.d_2<Void>() {
            @Override
            public void h(o5.i_2<Void> taskResult) {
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
