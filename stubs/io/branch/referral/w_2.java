// Stand-in for the Branch SDK's server request task, under its R8 name: c_2 is its timing log,
// j records a step.
package io.branch.referral;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    public final Steps c_2 = new Steps();

    public static class Steps {
        public final List<String> steps = new ArrayList<>();

        public void j(String step) {
            steps.add(step);
        }
    }
}
