// Stand-in for MobileVisionBarcodeScanner: the type of a barcode drawn over the camera preview (no drawing here).
package com.google.android.gms.samples.vision.barcodereader;

public class BarcodeGraphic {
}
