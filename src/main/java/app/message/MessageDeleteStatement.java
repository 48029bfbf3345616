/*
 * Room shared statement that deletes one user's MESSAGE rows whose artist_uuid matches the bound
 * value in the IN list.
 */
package app.message;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM MESSAGE WHERE user_uuid = ? AND artist_uuid IN (?)";
    }

    public MessageDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
