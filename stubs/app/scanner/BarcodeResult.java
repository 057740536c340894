/*
 * Stand-in for the barcode scanner's result, under the name the app's merged runnable uses: the
 * frame and the decoded result.
 */
package app.scanner;

import com.google.zxing.ResultMetadataType;

import java.util.Map;

public final class BarcodeResult {
    public final PreviewFrame frame;
    public final Result result;

    public BarcodeResult(PreviewFrame frame, Result result) {
        this.frame = frame;
        this.result = result;
    }

    public static final class Result {
        public final String text;
        public final Object format;
        public final byte[] rawBytes;
        public final Map<ResultMetadataType, Object> metadata;

        public Result(String text, Object format, byte[] rawBytes, Map<ResultMetadataType, Object> metadata) {
            this.text = text;
            this.format = format;
            this.rawBytes = rawBytes;
            this.metadata = metadata;
        }
    }
}
