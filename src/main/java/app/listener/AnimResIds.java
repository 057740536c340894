/*
 * Holds named int values as public static fields of an abstract class that declares no methods, so
 * code reads them through the class name and never through an instance. None of the fields is
 * final, so any code can reassign one, and every later reader then sees the new value.
 */
package app.listener;

public abstract class AnimResIds {

    /**
     * This pair is named as the forward and reverse forms of one indicator, and it sits apart from
     * the alphabetical run below.
     */
    public static int indicator_animator = 2130772004;
    public static int indicator_animator_reverse = 2130772005;

    public static int anim_interpolator = 2130771980;
    public static int bottom_up = 2130771981;
    public static int bounce = 2130771982;
    public static int fade_in = 2130772000;
    public static int fade_out = 2130772001;
    public static int jump_from_down = 2130772006;
    public static int jump_to_down = 2130772007;
    public static int lefttoright = 2130772008;
    public static int midtoleft = 2130772009;
    public static int midtoright = 2130772010;
    public static int righttoleft = 2130772016;
    public static int righttoright = 2130772017;
    public static int slide = 2130772018;
    public static int slide_down = 2130772019;
    public static int slide_in_bottom = 2130772020;
    public static int slide_in_down = 2130772021;
    public static int slide_in_left = 2130772022;
    public static int slide_in_right = 2130772023;
    public static int slide_in_top = 2130772024;
    public static int slide_out_down = 2130772025;
    public static int slide_out_left = 2130772026;
    public static int slide_out_right = 2130772027;
    public static int slide_out_top = 2130772028;
    public static int slide_up = 2130772029;
    public static int todown = 2130772030;
    public static int toleft = 2130772031;
    public static int toleftfast = 2130772032;
    public static int toleftlclp = 2130772033;
    public static int toleftslow = 2130772034;
    public static int topfast = 2130772035;
    public static int toright = 2130772036;
    public static int torightfrom0 = 2130772037;
    public static int torightlclp = 2130772038;
    public static int toup = 2130772039;
    public static int toupfrom0 = 2130772040;
    public static int toupslow = 2130772041;
    public static int zoomin = 2130772042;
    public static int zoomout = 2130772043;
    /**
     * These two break the alphabetical order of the fields above, and that order has no effect on
     * their values.
     */
    public static int countdown_fade_in = 2130771995;
    public static int grid_item_anim = 2130772003;
}
