/*
 * Stand-in for the media player's adaptive track selection (R8 name; the player engine is not
 * rebuilt): the group and tracks it selects among. a(builders, bitrates) adds to each adaptive
 * group's list a checkpoint of the total bitrate and that group's bitrate.
 */
package Y1;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class b {
    public final p_2.Group group;
    public final int[] tracks;

    public b(p_2.Group group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    public static void a(List<ImmutableList.Builder<Object>> builders, long[] bitrates) {
        long total = 0;
        for (long bitrate : bitrates) {
            total += bitrate;
        }
        for (int i = 0; i < builders.size(); i++) {
            if (builders.get(i) != null) {
                builders.get(i).add(new a_2(total, bitrates[i]));
            }
        }
    }
}
