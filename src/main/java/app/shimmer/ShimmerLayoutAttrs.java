/*
 * Holds ShimmerLayout's styleable attribute ids and the position of each attribute within that
 * array.
 */
package app.shimmer;

public abstract class ShimmerLayoutAttrs {
    /**
     * The index constants below point into this array by position, so its order must match them;
     * for example, shimmer_color is read from index 3.
     */
    public static int[] ShimmerLayout = {2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694};
    public static int ShimmerLayout_shimmer_angle = 0;
    public static int ShimmerLayout_shimmer_animation_duration = 1;
    public static int ShimmerLayout_shimmer_auto_start = 2;
    public static int ShimmerLayout_shimmer_color = 3;
    public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;
    public static int ShimmerLayout_shimmer_mask_width = 5;
    public static int ShimmerLayout_shimmer_reverse_animation = 6;
}
