/*
 * Holds the integer resource id for the shimmer color.
 */
package app.shimmer;

public abstract class ShimmerColorIds {
    public static int shimmer_color = 2131100884;
}
