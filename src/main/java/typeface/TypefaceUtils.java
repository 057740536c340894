package typeface;

import android.content.Context;
import android.widget.TextView;

import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;

/** Gives a text view the theme's typeface for a text style. */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static void setupTextFontTypeface(FontType fontType, String fontFamily, TextView textView, Context context) {
        // context is not used; the typeface is looked up by the style's name and the font family.
        textView.setTypeface(AppUtils.getTypeface(fontType.toString(), fontFamily));
    }
}
