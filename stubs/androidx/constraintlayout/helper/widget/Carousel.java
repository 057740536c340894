/*
 * Stand-in for ConstraintLayout's carousel (constraintlayout 2's resources do not build with the
 * Debian aapt), with the R8-outlined step a of its update runnable: the items are shown again
 * from the current index.
 */
package androidx.constraintlayout.helper.widget;

public class Carousel {
    public int index;
    public int shownIndex = -1;

    public static void a(Carousel carousel) {
        carousel.shownIndex = carousel.index;
    }
}
