/*
 * Hides the soft keyboard whenever a given view is touched. _autoDismiss puts a touch listener on
 * the view that calls hideSoftKeyboard through the singleton. That method asks the input method
 * manager to hide input for the window of the activity's focused view.
 */
package com.prilanor.susapost.helpers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class KeyboardHelper {

    // Instance
    private static final KeyboardHelper mInstance = new KeyboardHelper();

    private static KeyboardHelper getInstance() {
        return mInstance;
    }

    private KeyboardHelper() {
    }

    public static void _autoDismiss(@NonNull final Activity activity, @NonNull View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getInstance().hideSoftKeyboard(activity);
                // Returning false leaves the touch unconsumed, so the view still handles it as
                // usual.
                return false;
            }
        });
    }

    private void hideSoftKeyboard(@NonNull Activity activity) {
        InputMethodManager manager
                = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (GreenUtility.Validator._object(manager)) {
            View view = activity.getCurrentFocus();
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (GreenUtility.Validator._object(view)) {
                manager.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
