/*
 * Checks permissions with checkSelfPermission, and requests them by adding a fragment that carries
 * the permissions and the Response; once the answer arrives, the fragment removes itself and
 * reports a single granted or denied verdict.
 */
package vn.com.velletec.ui.utilities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks for permissions through a headless fragment, so that the result reaches the given Response
 * and not the activity's own onRequestPermissionsResult.
 */
public class PermissionRequest {
    private static final String TAG = "PermissionRequest";

    /**
     * An empty permissions array gives true.
     */
    public static boolean hasAllPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void getPermission(Activity activity, String[] permissions, Response response) {
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mResponse = response;
        // commitNow attaches the fragment synchronously, because a fragment must be attached to an
        // activity before it can call requestPermissions on the next line.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        // Request code 1 is fixed; the fragment ignores the code it gets back.
        fragment.requestPermissions(permissions, 1);
    }

    public interface Response {
        void permissionGranted();

        void permissionDenied();
    }

    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        Response mResponse;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before answering, so each request leaves no fragment
            // behind.
            getFragmentManager().beginTransaction().remove(this).commit();
            // Granted only if every permission asked got an answer and each answer is a grant; for
            // example, two asked with results [GRANTED, DENIED] gives denied, and an empty result
            // array also gives denied.
            boolean granted = grantResults.length == mPermissions.length;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) mResponse.permissionGranted();
            else mResponse.permissionDenied();
        }
    }
}
