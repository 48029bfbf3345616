/*
 * Room adapter that deletes a MESSAGE row whose uuid matches the given item. Room prepares the
 * statement from createQuery and calls bind to fill its single placeholder.
 */
package app.message;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MessageDeleteAdapter extends EntityDeletionOrUpdateAdapter<MessageItem> {
    public MessageDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // z9.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `MESSAGE` WHERE `uuid` = ?";
    }

    @Override // z9.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, MessageItem messageItem) {
        // A null uuid binds NULL, and `uuid` = NULL matches no row, so nothing is deleted.
        if (messageItem.getUuid() == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, messageItem.getUuid());
        }
    }
}
