// Stand-in for facebook-login's profile-picture request callback: the view that asked.
package pictures;

import android.view.View;

public class PictureRequestListener {
    public View view;
}
