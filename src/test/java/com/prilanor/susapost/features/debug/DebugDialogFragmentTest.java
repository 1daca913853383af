/*
 * Shows DebugDialogFragment inside a bare FragmentActivity, checks that its window is full screen,
 * and checks that the cancel button removes the fragment from the fragment manager.
 */
package com.prilanor.susapost.features.debug;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.prilanor.susapost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugDialogFragmentTest {
    @Test
    public void opensFullScreenAndClosesOnCancel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugDialogFragment dialog = DebugDialogFragment.newInstance();
        dialog.show(host.getSupportFragmentManager(), "debug");
        // show() commits its transaction asynchronously; idling the main looper runs it, so
        // getDialog() returns the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        // Masking the window flags with FLAG_FULLSCREEN leaves a non-zero value only when that bit
        // is set.
        assertNotEquals(0, dialog.getDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.getView().findViewById(R.id.image_button_cancel_debug).performClick();
        // Dismissal is also a posted transaction, so the looper runs again before checking that
        // the fragment is gone by both state and tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("debug"));
    }
}
