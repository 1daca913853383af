// Stand-in for EasyImage: takes a photo with the device's camera app into a new cache file and hands that file back from the activity result.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class EasyImage {
    private static final int REQUEST_CODE_CAMERA = 7001;
    private static final String PREFERENCES = "easy_image";
    private static final String KEY_PHOTO_PATH = "photo_path";
    private static final String KEY_TYPE = "type";

    public enum ImageSource {
        CAMERA
    }

    public interface Callbacks {
        void onImagePicked(File imageFile, ImageSource source, int type);

        void onImagePickerError(Exception e, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private EasyImage() {
    }

    /**
     * Creates an empty photo file, remembers it (the activity may be recreated meanwhile) and asks
     * the camera to write into it.
     */
    public static void openCamera(Fragment fragment, int type) {
        final Context context = fragment.getActivity();
        final File directory = new File(context.getCacheDir(), "EasyImage");
        final File photo = new File(directory, System.currentTimeMillis() + ".jpg");

        try {
            directory.mkdirs();
            photo.createNewFile();
        } catch (IOException e) {
            Log.e("EasyImage", "Cannot create the photo file", e);
            return;
        }

        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_PHOTO_PATH, photo.getAbsolutePath())
                .putInt(KEY_TYPE, type)
                .apply();

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Handles only the camera's request code. A photo counts as taken when the camera reported
     * success and wrote into the file.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }

        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        final String path = preferences.getString(KEY_PHOTO_PATH, null);
        final int type = preferences.getInt(KEY_TYPE, 0);
        preferences.edit().clear().apply();

        final File photo = (path == null ? null : new File(path));

        if (resultCode == Activity.RESULT_OK && photo != null && photo.length() > 0) {
            callbacks.onImagePicked(photo, ImageSource.CAMERA, type);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (photo != null) {
                photo.delete();
            }
            callbacks.onCanceled(ImageSource.CAMERA, type);
        } else {
            callbacks.onImagePickerError(new IOException("The camera returned no photo"), ImageSource.CAMERA, type);
        }
    }
}
