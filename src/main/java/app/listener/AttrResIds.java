/*
 * Holds named int values as public static fields that code reads through the class name; the
 * abstract class has no members but these fields. None is final, so a reassignment anywhere
 * changes what every later reader gets.
 */
package app.listener;

public abstract class AttrResIds {

    /**
     * The six cell_ fields share one prefix: height, span in X and in Y, width, and the x and y
     * position.
     */
    public static int cell_height = 2130968806;
    public static int cell_spanX = 2130968807;
    public static int cell_spanY = 2130968808;
    public static int cell_width = 2130968809;
    public static int cell_x = 2130968810;
    public static int cell_y = 2130968811;
    public static int radius = 2130969611;
    public static int centered = 2130968812;
    public static int scroll_infinity = 2130969642;
    public static int scroll_orientation = 2130969643;
    public static int snap = 2130969726;
    public static int space_horizental = 2130969727;
    public static int space_vertical = 2130969728;
    public static int clipPadding = 2130968862;
    public static int fadeDelay = 2130969125;
    public static int fadeLength = 2130969126;
    public static int fades = 2130969127;
    public static int fillColor = 2130969137;
    public static int animFile = 2130968632;
    public static int pageColor = 2130969565;
    public static int strokeColor = 2130969775;
    public static int strokeWidth = 2130969776;
    public static int unselectedColor = 2130969988;
    public static int selectedColor = 2130969661;
    /**
     * These are customFont and its five theme-suffixed variants, whose suffixes are 1, 2, 3, 6 and
     * 8.
     */
    public static int customFont = 2130968998;
    public static int customFontTheme1 = 2130968999;
    public static int customFontTheme2 = 2130969000;
    public static int customFontTheme3 = 2130969001;
    public static int customFontTheme6 = 2130969002;
    public static int customFontTheme8 = 2130969003;
    public static int gapWidth = 2130969198;
    public static int linePosition = 2130969392;
    public static int lineWidth = 2130969394;
    public static int selectedBold = 2130969660;
    public static int titlePadding = 2130969939;
    public static int topPadding = 2130969954;
    /**
     * These six fields describe the footer's indicator style, height and underline padding, and
     * the footer's color, line height and padding; they are not in alphabetical order.
     */
    public static int footerIndicatorStyle = 2130969189;
    public static int footerIndicatorHeight = 2130969188;
    public static int footerIndicatorUnderlinePadding = 2130969190;
    public static int footerColor = 2130969187;
    public static int footerLineHeight = 2130969191;
    public static int footerPadding = 2130969192;
    public static int indicator_spacing = 2130969251;
    public static int enableChangeColor = 2130969082;
    public static int stuckShadowHeight = 2130969778;
    public static int stuckShadowDrawable = 2130969777;
    public static int background = 2130968654;
    /**
     * Six style fields share the vpi prefix, one per indicator kind: circle, icon, line, tab,
     * title and underline.
     */
    public static int vpiCirclePageIndicatorStyle = 2130970005;
    public static int vpiIconPageIndicatorStyle = 2130970006;
    public static int vpiLinePageIndicatorStyle = 2130970007;
    public static int vpiTabPageIndicatorStyle = 2130970008;
    public static int vpiTitlePageIndicatorStyle = 2130970009;
    public static int vpiUnderlinePageIndicatorStyle = 2130970010;
    /**
     * These four style fields, for button, text view, edit text and check box, share the belrito
     * prefix.
     */
    public static int belritoButtonStyle = 2130969465;
    public static int belritoTextViewStyle = 2130969468;
    public static int belritoEditTextStyle = 2130969467;
    public static int belritoCheckBoxStyle = 2130969466;
}
