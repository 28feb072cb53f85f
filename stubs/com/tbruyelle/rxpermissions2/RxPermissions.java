// Stand-in for RxPermissions: request() emits true when every permission is granted; otherwise it asks
// once (through a headless fragment, the activity's own permission dialog) for those never asked in
// this process and emits whether all are granted then. Permissions already refused are not asked
// again, as after "don't ask again": a repeated request emits false at once.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final Set<String> ASKED = new HashSet<>();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> ask = new ArrayList<>();
                for (String permission : permissions) {
                    if (!granted(activity, permission) && ASKED.add(permission)) {
                        ask.add(permission);
                    }
                }
                if (ask.isEmpty()) {
                    emitter.onNext(allGranted(activity, permissions));
                    emitter.onComplete();
                    return;
                }
                Asker asker = new Asker();
                asker.emitter = emitter;
                asker.permissions = permissions;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(asker, "RxPermissions").commitNow();
                asker.requestPermissions(ask.toArray(new String[0]), 1);
            }
        });
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean allGranted(Activity activity, String[] permissions) {
        boolean all = true;
        for (String permission : permissions) {
            all &= granted(activity, permission);
        }
        return all;
    }

    /** Receives the answer of the permission dialog. */
    public static class Asker extends Fragment {
        ObservableEmitter<Boolean> emitter;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            boolean all = allGranted(getActivity(), permissions);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            emitter.onNext(all);
            emitter.onComplete();
        }
    }
}
