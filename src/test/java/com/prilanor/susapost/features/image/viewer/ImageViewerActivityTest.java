/*
 * Uploads a small photo for bill A1 through UpdateBillInteractor, saves a result for A1, then taps
 * the photo icon on the main screen's bill row. The viewer must receive the server's URL for that
 * photo, load an image with the same 4:3 shape, and show the bill code as its title. The upload
 * must reach the server before the main screen is built, because the viewer fetches the image from
 * there.
 */
package com.prilanor.susapost.features.image.viewer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.bill.update.presenter.UpdateBillInteractor;
import com.prilanor.susapost.features.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.grantPermissions;
import static com.prilanor.susapost.AppTestSupport.nextStarted;
import static com.prilanor.susapost.AppTestSupport.saveResult;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {
    /**
     * Supplies the cache directory for the photo file and is handed to the interactor.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aRowsPhotoOpensTheServersPhotoTitledWithTheBill() throws Exception {
        StubServer server = server();
        signedIn("courier1", "secret1");
        File photo = new File(context.getCacheDir(), "photo.jpg");
        // ImageIO writes a real 40 by 30 JPEG on the test JVM; a blank RGB image is enough because
        // only its proportions are checked later.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The callback does nothing; completion is detected by polling the stub server for the
        // stored file instead.
        new UpdateBillInteractor(context)._uploadPhoto(photo, "A1", (response, throwable) -> { });
        await(() -> server.getPhotos().containsKey("A1.jpg"));
        saveResult("A1", "Assigned", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        RecyclerView bills = main.findViewById(R.id.recycler_view_bill_updated);
        // Exactly one updated bill row is expected, the A1 result just saved.
        await(() -> bills.getChildCount() == 1);
        bills.getChildAt(0).findViewById(R.id.image_view_image_uploaded_bill_item).performClick();
        Intent intent = nextStarted(ImageViewerActivity.class);
        // The extra is the server's base URL plus the billpod path and the uploaded file name.
        assertEquals(server.getBaseUrl() + "/billpod/A1.jpg", intent.getStringExtra("DATA_BUNDLE_KEY"));

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.image_view_image_uploaded_image_viewer);
        await(() -> image.getDrawable() != null);
        // The uploaded 40 x 30 photo, fitted to the screen.
        assertEquals(image.getDrawable().getIntrinsicWidth() * 3, image.getDrawable().getIntrinsicHeight() * 4);
        assertEquals("A1", viewer.getSupportActionBar().getTitle().toString());
    }
}
