package com.belrito.base.activity;

import com.belrito.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.tasks.SwitchClickListener;

/** The barcode scanner's capture screen, held in portrait (see the manifest), with a back button. */
public class CaptureActivityPortrait extends CaptureActivity {
    @Override
    protected DecoratedBarcodeView initializeContent() {
        // The layout is set before its views are looked up.
        setContentView(R.layout.activity_capture);
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 19));
        // CaptureActivity drives the scan through this view, so activity_capture must contain
        // zxing_barcode_scanner.
        return findViewById(R.id.zxing_barcode_scanner);
    }
}
