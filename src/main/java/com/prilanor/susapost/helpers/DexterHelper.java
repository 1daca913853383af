/*
 * Wraps Dexter's multiple-permission check behind one callback. _askPermission wraps a single
 * permission in a one-element list and delegates to _askPermissions, which builds the Dexter
 * request for the given activity and starts it with check(). Dexter answers through the listener,
 * which reduces the report to one boolean and lets the request go on whenever a rationale would be
 * due.
 */
package com.prilanor.susapost.helpers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions through Dexter and reports one answer: true when every permission
 * asked for is granted, false otherwise.
 */
public class DexterHelper {

    public interface Callback {
        /**
         * Called once per check, from onPermissionsChecked.
         */
        void _onPermissionCallback(boolean granted);
    }

    public static void _askPermission(@NonNull Activity activity, @Nullable FragmentManager fragmentManager, @NonNull String permission, @NonNull Callback callback) {
        _askPermissions(activity, fragmentManager, Collections.singletonList(permission), callback);
    }

    public static void _askPermissions(@NonNull Activity activity, @Nullable FragmentManager fragmentManager, @NonNull List<String> permissions, @NonNull final Callback callback) {
        // Nothing is asked until check() runs at the end of the chain; building the listener alone
        // shows no prompt.
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // One denial is enough for false, e.g. camera granted but storage denied
                        // reports false.
                        callback._onPermissionCallback(report.areAllPermissionsGranted());
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown; the system prompt appears again.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
