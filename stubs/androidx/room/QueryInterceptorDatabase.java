// Stand-in for Room's QueryInterceptorDatabase (room-runtime is not in the build); the app's merged
// copy of its lambdas calls these: each hands a statement and its arguments to the query callback.
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public class QueryInterceptorDatabase {
    public interface QueryCallback {
        void onQuery(String sql, List<Object> arguments);
    }

    public QueryCallback queryCallback;

    public static void notifyExecSql(QueryInterceptorDatabase db, String sql, Object[] arguments) {
        List<Object> list = new ArrayList<>();
        if (arguments != null) {
            java.util.Collections.addAll(list, arguments);
        }
        // Called inline here; Room posts this to its callback executor.
        db.queryCallback.onQuery(sql, list);
    }

    public static void notifyQuery(QueryInterceptorDatabase db, String sql, ArrayList<Object> arguments) {
        db.queryCallback.onQuery(sql, arguments);
    }
}
