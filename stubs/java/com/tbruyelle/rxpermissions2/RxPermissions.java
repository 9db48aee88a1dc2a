// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x,
// com.tbruyelle.rxpermissions2.RxPermissions): asks Android's runtime-permission API through a
// headless child fragment and hands the answers on as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Fragment mFragment;

    public RxPermissions(@NonNull Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * On subscription (main thread), emits one Permission per name, in the given order, then
     * completes. Permissions already granted answer at once; the others are asked in one system
     * request and answer when the user has replied.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("RxPermissions.requestEach requires at least one input permission");
            }
            List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
            List<String> toAsk = new ArrayList<>();
            PermissionsFragment fragment = null;
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = getPermissionsFragment();
                }
                ReplaySubject<Permission> subject = fragment.subjectFor(permission);
                if (subject == null) {
                    subject = ReplaySubject.create();
                    fragment.putSubject(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
            if (!toAsk.isEmpty()) {
                fragment.ask(toAsk.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mFragment.requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment getPermissionsFragment() {
        FragmentManager manager = mFragment.getChildFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the system request and receives its result.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final Map<String, ReplaySubject<Permission>> mSubjects = new HashMap<>();

        ReplaySubject<Permission> subjectFor(String permission) {
            return mSubjects.get(permission);
        }

        void putSubject(String permission, ReplaySubject<Permission> subject) {
            mSubjects.put(permission, subject);
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (permissions.length == 0) {
                // the request was interrupted: every pending permission counts as denied
                for (Map.Entry<String, ReplaySubject<Permission>> entry : mSubjects.entrySet()) {
                    entry.getValue().onNext(new Permission(entry.getKey(), false,
                            shouldShowRequestPermissionRationale(entry.getKey())));
                    entry.getValue().onComplete();
                }
                mSubjects.clear();
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
