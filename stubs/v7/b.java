/*
 * Stand-in for the internal tracker's custom variables (R8 name): numbered name/value pairs,
 * written as JSON {"1":["name","value"],...}.
 */
package v7;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject variables = new JSONObject();

    public void put(int index, String name, String value) {
        try {
            variables.put(String.valueOf(index), new JSONArray().put(name).put(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return variables.toString();
    }
}
