package util;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Binds SQL NULL to several arguments of a statement in one call; the generated adapters use it
 * for the nullable columns of an embedded object that is itself null.
 */
public final class BindUtils {

    private BindUtils() {
    }

    /** Binds NULL to each of the 1-based argument {@code indexes} of {@code statement}. */
    public static void bindNulls(SupportSQLiteProgram statement, int... indexes) {
        for (int index : indexes) {
            statement.bindNull(index);
        }
    }
}
