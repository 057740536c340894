/*
 * Stand-in for the media player's adaptation checkpoint (R8 name): the total bandwidth and the
 * bandwidth allocated to one track group at that point.
 */
package Y1;

public class a_2 {
    public final long totalBandwidth;
    public final long allocatedBandwidth;

    public a_2(long totalBandwidth, long allocatedBandwidth) {
        this.totalBandwidth = totalBandwidth;
        this.allocatedBandwidth = allocatedBandwidth;
    }
}
