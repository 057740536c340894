/*
 * Stand-in for the Branch SDK's event (not served), R8 names: a the content items, a(key, value)
 * a custom property, b(value, key) a standard property, e(alias) the customer's event alias,
 * setDescription its description, d(context) logs it. Logged events are kept in order so a run can see what reached Branch.
 */
package C4;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class d {
    public static final List<d> logged = new ArrayList<>();

    public final String name;
    public final List<BranchUniversalObject> a = new ArrayList<>();
    public final HashMap<String, String> customData = new HashMap<>();
    public final HashMap<String, String> standardData = new HashMap<>();
    public String alias;
    public String description;

    public d(a_2 standardEvent) {
        this(standardEvent.name());
    }

    public d(String name) {
        this.name = name;
    }

    public void a(String key, String value) {
        customData.put(key, value);
    }

    public void b(String value, String key) {
        standardData.put(key, value);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void e(String alias) {
        this.alias = alias;
    }

    public void d(Context context) {
        logged.add(this);
    }
}
