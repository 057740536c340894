/*
 * Stand-in for WorkManager's database (work-runtime is not in the build; its other pieces the app
 * calls are stand-ins beside this one), under the R8 name of its open-helper step: Companion.a
 * opens the database the configuration names on the framework's SQLite (androidx.sqlite, served).
 */
package androidx.work.impl;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public abstract class WorkDatabase {
    public static final class Companion {
        private Companion() {
        }

        public static SupportSQLiteOpenHelper a(Context context, SupportSQLiteOpenHelper.Configuration configuration) {
            SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
            // WorkManager also sets noBackupDirectory and allowDataLossOnRecovery; this stub sets
            // neither.
            builder.name(configuration.name).callback(configuration.callback);
            return new FrameworkSQLiteOpenHelperFactory().create(builder.build());
        }
    }
}
