/*
 * Checks under Robolectric that SplashActivity starts SignInActivity one second after start-up and
 * not before. The test moves the main looper's clock by hand: at 900 ms nothing has been started,
 * and the next 100 ms reach the 1000 ms mark.
 */
package com.prilanor.susapost.features.splash;

import android.content.Intent;

import com.prilanor.susapost.features.account.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void opensSignInOneSecondAfterStart() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        // Peeking leaves any started intent queued for the getNextStartedActivity call below.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
    }
}
