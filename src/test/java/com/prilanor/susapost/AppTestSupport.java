package com.prilanor.susapost;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.prilanor.susapost.features.account.signin.SignInActivity;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.base.component.edittext.BaseEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server in this JVM and points the app at it (system property susapost.host),
 * runs the main looper until replies arrive, and plays the user and the permission prompt.
 */
public final class AppTestSupport {
    private static StubServer sServer;

    private AppTestSupport() {
    }

    /**
     * A fresh server (seed data only) on the same port for each test. Also forgets what an earlier
     * test in this JVM left in statics: a permission request left open (Dexter keeps one request at
     * a time) and the stored values (AppStorage keeps the first SharedPreferences it opened).
     */
    public static StubServer server() throws Exception {
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        java.lang.reflect.Field storage = com.prilanor.susapost.utilities.AppStorage.class.getDeclaredField("mInstance");
        storage.setAccessible(true);
        storage.set(null, null);
        if (sServer == null) {
            sServer = StubServer.start(0, "/cpn");
            System.setProperty("susapost.host", sServer.getBaseUrl());
        } else {
            int port = sServer.getPort();
            sServer.stop();
            sServer = StubServer.start(port, "/cpn");
        }
        return sServer;
    }

    /** Runs the action while the server's port answers every request with HTTP 500, then starts a seeded server again. */
    public static void withServerError(Runnable action) throws java.io.IOException {
        int port = sServer.getPort();
        sServer.stop();
        com.sun.net.httpserver.HttpServer failing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            action.run();
        } finally {
            failing.stop(0);
            sServer = StubServer.start(port, "/cpn");
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity's intent, skipping none; fails when it is not of the given class. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Plays the system permission prompt for a pending Dexter request: starts the DexterActivity
     * that Dexter asked for and answers every permission it asks with the given result.
     */
    public static void answerPermissions(boolean grant) {
        Intent intent = nextStarted(DexterActivity.class);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        DexterActivity activity = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (!grant) {
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            int[] results = new int[asked.length];
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the system permission prompt for a pending Dexter request that asks only for the given
     * permissions, granting them and no others (a later request for another permission prompts).
     */
    public static void grantPermissions(String... permissions) {
        Intent intent = nextStarted(DexterActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Robolectric.buildActivity(DexterActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a delivery result for the bill as the signed-in courier (setdata, as the bill screen sends it). */
    public static void saveResult(String code, String status, String billImage) throws java.io.IOException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.prilanor.susapost.features.bill.update.request.UpdateBillRequest request =
                new com.prilanor.susapost.features.bill.update.request.UpdateBillRequest(code,
                        UserStorage._username(context), UserStorage._userPassword(context));
        request.setStatus(status);
        request.setBillImage(billImage);
        request.setUserCode(UserStorage._userCode(context));
        com.prilanor.susapost.networks.router.AppRouter._appService()._updateBill(request).execute();
    }

    /** Types into the edit text of an included layout_bill_edit_item. */
    public static void type(Activity activity, int includeId, String text) {
        BaseEditText editText = activity.findViewById(includeId).findViewById(R.id.edit_text_bill_edit_item);
        editText.setText(text);
    }

    /** Signs in through the sign-in screen as a user would; returns the screen. */
    public static SignInActivity signIn(String username, String password, boolean remember) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(activity, R.id.layout_bill_edit_item_username_sign_in, username);
        type(activity, R.id.layout_bill_edit_item_password_sign_in, password);
        ((android.widget.CheckBox) activity.findViewById(R.id.check_box_remember_sign_in)).setChecked(remember);
        activity.findViewById(R.id.button_sign_in).performClick();
        return activity;
    }

    /** Signs in and waits until the user is stored. */
    public static void signedIn(String username, String password) {
        signIn(username, password, true);
        await(() -> !UserStorage._userCode(RuntimeEnvironment.getApplication()).isEmpty());
        nextStarted(com.prilanor.susapost.features.main.activity.MainActivity.class);
    }

    /** The message of the alert dialog fragment that the activity shows, or null. */
    public static String alertMessage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                TextView message = fragment.getView().findViewById(R.id.text_view_message_dialog_alert);
                if (message != null) {
                    return message.getText().toString();
                }
            }
        }
        return null;
    }

    /** Clicks OK (or Cancel) on the alert dialog fragment that the activity shows. */
    public static void answerAlert(FragmentActivity activity, boolean ok) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                android.view.View button = fragment.getView().findViewById(ok ? R.id.button_positive_dialog_alert : R.id.button_negative_dialog_alert);
                if (button != null) {
                    button.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no alert shown");
    }

    /** The text of the snackbar that the activity shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
