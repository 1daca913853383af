package vn.dalnodor.library.open.features.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

/**
 * <p>- Contains necessary utility methods.
 * <br>- Create necessary methods for easy implementation and
 * <br>faster coding convention by minimizing the repetitive logics.
 * </p>
 */
public class GreenUtility {
    public static class Activator {
        /**
         * Opens the system settings screen.
         *
         * @param activity
         */
        public static void _openSettings(Activity activity) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static class Calculator {
        /**
         * @param context
         * @return {@code int} of action bar height. {@code 0} if context has not set action bar size.
         */
        public static int _actionBarHeight(Context context) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] {
                    android.R.attr.actionBarSize
            });
            // getDimension returns a float and the cast truncates, so 56.7 becomes 56. The default
            // 0 applies when the theme does not set actionBarSize.
            int actionBarHeight = (int) typedArray.getDimension(0, 0);
            // A TypedArray must be recycled once read. The value is copied out first because the
            // array cannot be used afterwards.
            typedArray.recycle();
            return actionBarHeight;
        }

        /**
         * Called the method only on device API 17 (ver 4.2) above.
         *
         * @param context {@link Context} of related activity.
         * @return {@link DisplayMetrics} with full screen applied (inclusive for virtual action button),
         * or {@code null} if the window manager is unavailable.
         */
        @RequiresApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public static DisplayMetrics _displayMetrics(Context context) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Validator._object(windowManager)) {
                // getRealMetrics includes system decorations such as the navigation bar, so the
                // size can exceed the app's usable area.
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                // Callers must handle null. _screenHeight and _screenWidth turn it into 0.
                displayMetrics = null;
            }
            return displayMetrics;
        }

        /**
         * @param context
         * @return {@code int} of full bar height as status bar adds action bar.
         */
        public static int _fullBarHeight(Context context) {
            // Each part falls back to 0 on its own, so a missing action bar still leaves the
            // status bar height.
            return _actionBarHeight(context) + _statusBarHeight(context);
        }

        /**
         * @param view
         * @return {@link Point} of x, y position of view on screen.
         */
        public static Point _pointOnScreen(View view) {
            int[] coordinate = new int[2];
            view.getLocationOnScreen(coordinate);
            return new Point(coordinate[0], coordinate[1]);
        }

        /**
         * @param view
         * @return {@link Rect} from the top left corner to the bottom right corner of the view on screen.
         */
        public static Rect _rectOnScreen(View view) {
            int[] coordinate = new int[2];
            view.getLocationOnScreen(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            // Right and bottom are left and top plus the size. A view at (10, 20) sized 100x50
            // gives (10, 20, 110, 70).
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            return new Rect(left, top, right, bottom);
        }

        /**
         * Called the method only on device API 17 (ver 4.2) above.
         *
         * @param context {@link Context}.
         * @return {@code int} of real screen height, {@code 0} if unavailable.
         */
        @RequiresApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public static int _screenHeight(Context context) {
            int screenHeight;
            DisplayMetrics displayMetrics = _displayMetrics(context);
            if (Validator._object(displayMetrics)) {
                screenHeight = displayMetrics.heightPixels;
            } else {
                screenHeight = 0;
            }
            return screenHeight;
        }

        /**
         * Called the method only on device API 17 (ver 4.2) above.
         *
         * @param context {@link Context}.
         * @return {@code int} of real screen width, {@code 0} if unavailable.
         */
        @RequiresApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public static int _screenWidth(Context context) {
            int screenWidth;
            DisplayMetrics displayMetrics = _displayMetrics(context);
            if (Validator._object(displayMetrics)) {
                screenWidth = displayMetrics.widthPixels;
            } else {
                screenWidth = 0;
            }
            return screenWidth;
        }

        /**
         * @param context {@link Context}.
         * @return {@code int} of status bar height.
         */
        public static int _statusBarHeight(Context context) {
            // Looks up the platform dimension by name. getIdentifier returns 0 when no such
            // resource exists.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            } else {
                return 0;
            }
        }
    }

    public static class Converter {
        /**
         * @param string
         * @return {@link String} of first letter capitalized and the other letters being lower case.
         */
        public static String _capitalize(String string) {
            // Needs at least one character; an empty string makes substring(0, 1) throw
            // StringIndexOutOfBoundsException. "hELLO" becomes "Hello".
            return string.substring(0, 1).toUpperCase() + string.substring(1).toLowerCase();
        }
    }

    public static class Creator {
        /**
         * @param byteArray
         * @return {@link Bitmap}.
         */
        public static Bitmap _bitmap(byte[] byteArray) {
            // BitmapFactory returns null when the bytes cannot be decoded, and a null array throws
            // before decoding.
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }

        /**
         * @param bitmap
         * @return {@code byte[]} array.
         */
        public static byte[] _byteArray(Bitmap bitmap) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 100 still re-encodes the image, and any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        }
    }

    public static class Getter {
        /**
         * @param context
         * @return {@link String} of Mac Address corresponding to current wifi connection.
         */
        @SuppressLint("MissingPermission")
        public static String _macAddress(Context context) {
            WifiManager wifiManager = _wifiManager(context);
            if (Validator._object(wifiManager)) {
                // Get the connection info from wifi manager.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Get the mac address from the wifi info.
                return wifiInfo.getMacAddress();
            } else {
                // An empty string, not null, signals that no WifiManager was available.
                return "";
            }
        }

        /**
         * @param editText
         * @return {@link String} of {@link AppCompatEditText}.
         */
        public static String _stringOfEditText(AppCompatEditText editText) {
            // Never returns null: a null edit text and empty text both give "".
            return Validator._object(editText) && Validator._string(editText.getText().toString()) ? editText.getText().toString() : "";
        }

        /**
         * @param context
         * @return {@link WifiManager} from <code>Context.getApplicationContext().getSystemService(WIFI_SERVICE)</code>
         */
        public static WifiManager _wifiManager(Context context) {
            // Taken from the application context rather than the caller's own context.
            return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }

    /**
     * <p>- Show visual logs and notifications that invoke user interaction through
     * <br>presentation layer like Log, Toast, Snack Bar.
     * </p>
     */
    public static class Notifier {
        /**
         * @param message
         */
        public static void _log(String message) {
            Log.d("Green-Notifier", message);
        }

        /**
         * @param context
         * @param message
         */
        public static void _longToast(Context context, String message) {
            // Toasts are also logged and, unlike the snackbars, have no null or empty guard.
            _log(message);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /**
         * @param activity
         * @param message
         */
        public static void _longSnackbar(Activity activity, String message) {
            _longSnackbar(activity, null, message);
        }

        /**
         * @param activity
         * @param callback
         * @param message
         */
        public static void _longSnackbar(Activity activity, Snackbar.Callback callback, String message) {
            // Silently does nothing for a null activity or an empty message. The snackbar is
            // anchored to the activity's content root.
            if (Validator._object(activity) && Validator._string(message)) {
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).addCallback(callback).show();
            }
        }

        /**
         * @param context
         * @param message
         */
        public static void _shortToast(Context context, String message) {
            _log(message);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        /**
         * @param activity
         * @param message
         */
        public static void _shortSnackbar(Activity activity, String message) {
            if (Validator._object(activity) && Validator._string(message)) {
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    public static class Validator {
        /**
         * @param context
         * @param drawableName
         * @return {@code boolean} if the drawable is available.
         */
        public static boolean _drawable(Context context, String drawableName) {
            // getIdentifier returns 0 when the app package has no drawable with that name.
            return (context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()) != 0);
        }

        /**
         * @param object
         * @return {@code boolean} if the object is not null.
         */
        public static boolean _object(Object object) {
            return object != null;
        }

        /**
         * @param list
         * @return {@code boolean} if the list is not null and not empty.
         */
        public static boolean _list(Collection list) {
            // Rejects both null and empty collections.
            return _object(list) && !_zero(list.size());
        }

        /**
         * @param list
         * @param minSize
         * @return {@code boolean} if the list is valid and its size is at least min size.
         */
        public static boolean _list(Collection list, int minSize) {
            // Any minSize of 1 or less behaves like _list(list), since empty collections are
            // already rejected.
            return _list(list) && list.size() >= minSize;
        }

        /**
         * @param context
         * @return {@code boolean} if the network is connected.
         */
        @SuppressWarnings("all")
        public static boolean _networkConnected(Context context) {
            boolean connected = false;
            // Stays false when the service is unavailable or there is no active network.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (_object(connectivityManager)) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    connected = true;
                } else {
                    connected = false;
                }
            }
            return connected;
        }

        /**
         * @param string
         * @return {@code boolean} if the string is not null and length is not zero.
         */
        public static boolean _string(String string) {
            return _object(string) && string.length() > 0;
        }

        /**
         * @param string
         * @param equalValue
         * @return {@code boolean} if the string is valid and equal to the same value.
         */
        public static boolean _string(String string, String equalValue) {
            // Two empty strings give false even though they are equal, because both values must be
            // non-empty.
            return _string(string) && _string(equalValue) && string.equals(equalValue);
        }

        /**
         * @param string
         * @param length
         * @return {@code boolean} if the <code>string</code> is valid and the length is matched with expected.
         */
        public static boolean _string(String string, int length) {
            // Null and empty strings give false, even when length is 0.
            return _string(string) && string.length() == length;
        }

        /**
         * @param number
         * @return {@code boolean} if the value is zero.
         */
        public static boolean _zero(int number) {
            return number == 0;
        }
    }
}
