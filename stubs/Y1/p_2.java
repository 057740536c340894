/*
 * Stand-in for the media player's track-selection definition (R8 name): a the track group, b the
 * selected track indices, c the selection type. The group's d are its formats, each with its
 * bitrate h (-1 when unknown).
 */
package Y1;

public class p_2 {
    public final Group a;
    public final int[] b;
    public final int c;

    public p_2(Group a, int[] b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static class Group {
        public final Format[] d;

        public Group(Format... d) {
            this.d = d;
        }
    }

    public static class Format {
        public final int h;

        public Format(int h) {
            this.h = h;
        }
    }
}
