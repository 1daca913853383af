/*
 * Checks the sign-in screen against a freshly reset server in each test: good credentials store
 * the courier and start the main screen; a wrong password, an empty password and a courier with no
 * code each show their alert and start nothing; and a remembered sign-in refills both fields on
 * the next visit. The screen is driven through the shared helpers, which type, click and run the
 * main looper until the expected state shows.
 */
package com.prilanor.susapost.features.account.signin;

import android.content.Context;
import android.widget.EditText;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.prilanor.susapost.AppTestSupport.alertMessage;
import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.nextStarted;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signIn;
import static com.prilanor.susapost.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server();
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        signIn("courier1", "secret1", false);
        // The reply is handled later, so the test waits for the stored user code before reading
        // anything.
        await(() -> !UserStorage._userCode(context).isEmpty());

        // nextStarted fails unless the main screen was the one started.
        nextStarted(MainActivity.class);
        assertEquals("courier1", UserStorage._username(context));
        // The id and code come back from the server's record for courier1.
        assertEquals("101", UserStorage._userId(context));
        assertEquals("NV101", UserStorage._userCode(context));
    }

    @Test
    public void wrongPasswordAndEmptyFieldShowTheirAlerts() {
        SignInActivity wrong = signIn("courier1", "nope", false);
        await(() -> alertMessage(wrong) != null);
        assertEquals(context.getString(R.string.message_username_and_password_do_not_match), alertMessage(wrong));

        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        type(controller.get(), R.id.layout_bill_edit_item_username_sign_in, "courier1");
        // The password stays empty, which gives the missing input alert below.
        controller.get().findViewById(R.id.button_sign_in).performClick();
        await(() -> alertMessage(controller.get()) != null);
        // The alert stays the same when the screen is recreated, e.g. on rotation.
        SignInActivity rotated = controller.recreate().get();
        // Reads the alert from the new instance, not the old one.
        await(() -> alertMessage(rotated) != null);
        assertEquals(context.getString(R.string.error_missing_input_data), alertMessage(rotated));

        // Signed in, but the server knows no code for the courier.
        SignInActivity noCode = signIn("courier4", "secret4", false);
        await(() -> alertMessage(noCode) != null);
        assertEquals(context.getString(R.string.error_data_not_found), alertMessage(noCode));
        // getNextStartedActivity pops queued intents and none was taken in this test, so null
        // shows that none of the three sign-ins opened a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rememberRefillsBothFieldsOnTheNextVisit() {
        signIn("courier2", "secret2", true);
        await(() -> !UserStorage._userCode(context).isEmpty());

        // A new instance set up after the remembered sign-in reads the stored values into its
        // fields.
        SignInActivity next = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals("courier2", text(next, R.id.layout_bill_edit_item_username_sign_in));
        assertEquals("secret2", text(next, R.id.layout_bill_edit_item_password_sign_in));
    }

    private static String text(SignInActivity activity, int includeId) {
        EditText editText = activity.findViewById(includeId).findViewById(R.id.edit_text_bill_edit_item);
        return editText.getText().toString();
    }
}
