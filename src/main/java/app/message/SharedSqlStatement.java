/*
 * Supplies the SQL for a reusable Room statement chosen by kind: 0 deletes the MESSAGE_ROOM rows
 * for one user_uuid, and any other value updates period_start_time on workspec by id.
 */
package app.message;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedSqlStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedSqlStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Both statements use positional parameters bound by the caller: one for the delete, and
        // two for the update, start time first and then id.
        switch (this.kind) {
            case 0:
                return "DELETE FROM MESSAGE_ROOM WHERE user_uuid = ?";
            default:
                return "UPDATE workspec SET period_start_time=? WHERE id=?";
        }
    }
}
