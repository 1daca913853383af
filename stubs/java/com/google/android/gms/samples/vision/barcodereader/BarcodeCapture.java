// Stand-in for MobileVisionBarcodeScanner: the barcode camera fragment; the camera is a device, so its view is an empty placeholder and it only keeps the retriever that readings go to.
package com.google.android.gms.samples.vision.barcodereader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class BarcodeCapture extends Fragment {
    private boolean mShowDrawRect;
    private BarcodeRetriever mRetriever;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    // Looks only: kept, nothing is drawn.
    public void setShowDrawRect(boolean showDrawRect) {
        mShowDrawRect = showDrawRect;
    }

    public void setRetrieval(BarcodeRetriever retriever) {
        mRetriever = retriever;
    }
}
