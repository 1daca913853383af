package com.prilanor.susapost.utilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Small helpers for starting screens and checking values.
 */
public class AppUtility {

    public static class Activator {
        public static void _start(Class<? extends Activity> activityClass, Bundle bundle, Activity activity) {
            // -1 asks for no result, as startActivity itself does.
            _start(activityClass, bundle, 0, -1, activity);
        }

        /**
         * Starts the activity with the given intent flags (0 for none); a requestCode of 0 or more
         * comes back in the caller's onActivityResult. A null bundle adds no extras.
         */
        public static void _start(Class<? extends Activity> activityClass, Bundle bundle, int flags, int requestCode, Activity activity) {
            Intent intent = new Intent(activity, activityClass);
            intent.addFlags(flags);
            if (Checker._object(bundle)) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Starts the activity as a new task and clears the others, so back does not return to them.
         */
        public static void _startNew(Class<? extends Activity> activityClass, Bundle bundle, Activity activity) {
            _start(activityClass, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1, activity);
        }
    }

    public static class Checker {
        public static boolean _object(Object object) {
            return object != null;
        }

        public static boolean _notZero(int number) {
            return number != 0;
        }
    }
}
