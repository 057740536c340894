/*
 * Stand-in for the Matomo tracker's query parameters (the tracker is not served), under the name
 * the app's merged runnable and its order analytics use.
 */
package tracker;

public enum TrackParam {
    EVENT_CATEGORY("e_c"), EVENT_ACTION("e_a"), ACTION_NAME("action_name"), URL_PATH("url"), DOWNLOAD("download"), REFERRER("urlref"),
    GOAL_ID("idgoal"), ORDER_ID("ec_id"), REVENUE("revenue"), SUBTOTAL("ec_st"), TAX("ec_tx"), SHIPPING("ec_sh"), ITEMS("ec_items");

    public final String key;

    TrackParam(String key) {
        this.key = key;
    }
}
