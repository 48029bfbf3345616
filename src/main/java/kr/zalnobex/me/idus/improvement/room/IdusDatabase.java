/*
 * Room database for messages, built lazily as one shared process-wide instance through
 * getDatabase.
 */
package kr.zalnobex.me.idus.improvement.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.message.MessageDao;
import app.message.MessageRoomDao;

public abstract class IdusDatabase extends RoomDatabase {

    public static IdusDatabase instance;

    public static IdusDatabase getDatabase(final Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building it twice.
        if (instance == null) {
            synchronized (IdusDatabase.class) {
                if (instance == null) {
                    // Only the context from the first call is used; contexts passed in later calls
                    // are ignored.
                    instance = Room.databaseBuilder(context, IdusDatabase.class, "IDUS.CLIENT_ROOM")
                            .build();
                }
            }
        }

        return instance;
    }

    public abstract MessageDao messageDao();
    public abstract MessageRoomDao messageRoomDao();
}
