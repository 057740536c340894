package com.belrito.base.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The barcode scanner's capture screen, held in portrait (see the manifest). */
public class CaptureActivityPortrait extends CaptureActivity {
}
