// Stand-in for the image loader's request, as the app's merged copy of its view target names it:
// told the size to load its image at.
package requests;

import sizing.SizeCallback;

public interface SizeReadyCallback extends SizeCallback {

    void onSizeReady(int width, int height);
}
