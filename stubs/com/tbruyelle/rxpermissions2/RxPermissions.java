// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): asks the Activity for the missing
// permissions (ActivityCompat.requestPermissions) and emits the current grant state of each one
// (checkSelfPermission == GRANTED); it does not wait for the system dialog's answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ActivityCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Boolean: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One Permission per name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
            }
            List<Permission> result = new ArrayList<>();
            for (String p : permissions) {
                result.add(new Permission(p, isGranted(p),
                        ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p)));
            }
            return Observable.fromIterable(result);
        });
    }
}
