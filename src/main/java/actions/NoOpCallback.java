/*
 * Permission listener whose grant and denial handlers do nothing; the MainActivity argument is
 * accepted but not stored.
 */
package actions;

import com.pelrolor.mudriemisly.MainActivity;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

public class NoOpCallback implements PermissionListener {
    public NoOpCallback(MainActivity mainActivity){}
    @Override
    public void onPermissionGranted() {}
    @Override
    public void onPermissionDenied(List<String> list) {}

}
