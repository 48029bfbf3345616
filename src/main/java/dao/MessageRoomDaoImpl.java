package dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.message.MessageRoomDao;
import app.message.MessageRoomInsertAdapter;
import kr.zalnobex.me.idus.legacy.data.api.data.message.LoyalCustomer;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;
import storage.LiveQuery;

/**
 * MESSAGE_ROOM access. A room row holds the item's plain fields, its user picture spread over the
 * room_ columns and its loyal customer grade over the loyal_grade_ columns.
 */
public final class MessageRoomDaoImpl implements MessageRoomDao {
    public final RoomDatabase database;

    public final MessageRoomInsertAdapter insertionAdapter;

    public MessageRoomDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new MessageRoomInsertAdapter(database);
    }

    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static String readString(Cursor cursor, int index) {
        return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Reads the row under the cursor. The picture and the grade stay null when all of their columns
     * are null.
     */
    static MessageRoomItem readRoom(Cursor cursor) {
        MessageRoomItem item = new MessageRoomItem();
        item.setArtistUuid(readString(cursor, CursorUtil.getColumnIndex(cursor, "artist_uuid")));
        item.setUserUuid(readString(cursor, CursorUtil.getColumnIndex(cursor, "user_uuid")));
        item.setMsgType(readString(cursor, CursorUtil.getColumnIndex(cursor, "msgType")));
        item.setMsgUuid(readString(cursor, CursorUtil.getColumnIndex(cursor, "msgUuid")));
        item.setNotiId(readString(cursor, CursorUtil.getColumnIndex(cursor, "notiId")));
        item.setModified(readString(cursor, CursorUtil.getColumnIndex(cursor, "modified")));
        item.setUnreadArtist(readString(cursor, CursorUtil.getColumnIndex(cursor, "unreadArtist")));
        item.setUnreadUser(readString(cursor, CursorUtil.getColumnIndex(cursor, "unreadUser")));
        item.setMessage(readString(cursor, CursorUtil.getColumnIndex(cursor, "message")));
        item.setName(readString(cursor, CursorUtil.getColumnIndex(cursor, "name")));
        item.setArtistName(readString(cursor, CursorUtil.getColumnIndex(cursor, "artistName")));
        int picPathIndex = CursorUtil.getColumnIndex(cursor, "room_picPath");
        int picTypeIndex = CursorUtil.getColumnIndex(cursor, "room_picType");
        int picFileUuidIndex = CursorUtil.getColumnIndex(cursor, "room_picFileUuid");
        int widthIndex = CursorUtil.getColumnIndex(cursor, "room_width");
        int heightIndex = CursorUtil.getColumnIndex(cursor, "room_height");
        if (readString(cursor, picPathIndex) != null || readString(cursor, picTypeIndex) != null
                || readString(cursor, picFileUuidIndex) != null
                || (widthIndex != -1 && !cursor.isNull(widthIndex))
                || (heightIndex != -1 && !cursor.isNull(heightIndex))) {
            PictureItem picture = new PictureItem();
            picture.setPicPath(readString(cursor, picPathIndex));
            picture.setPicType(readString(cursor, picTypeIndex));
            picture.setPicFileUuid(readString(cursor, picFileUuidIndex));
            if (widthIndex != -1 && !cursor.isNull(widthIndex)) {
                picture.setWidth(cursor.getInt(widthIndex));
            }
            if (heightIndex != -1 && !cursor.isNull(heightIndex)) {
                picture.setHeight(cursor.getInt(heightIndex));
            }
            item.setUserPicture(picture);
        }
        String gradeImage = readString(cursor, CursorUtil.getColumnIndex(cursor, "loyal_grade_image"));
        String gradeLabel = readString(cursor, CursorUtil.getColumnIndex(cursor, "loyal_grade_label"));
        String gradeType = readString(cursor, CursorUtil.getColumnIndex(cursor, "loyal_grade_type"));
        if (gradeImage != null || gradeLabel != null || gradeType != null) {
            item.setLoyalCustomer(new LoyalCustomer(gradeImage, gradeLabel, gradeType));
        }
        return item;
    }

    @Override
    public void insertRooms(MessageRoomItem... rooms) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.executeAll(rooms);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteRoom(String roomId) {
        // Same statement as MessageRoomDao2.deleteRoom: the room's own uuid, not user_uuid.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM MESSAGE_ROOM WHERE uuid = ?");
        bindString(statement, 1, roomId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The user's newest room (by modified), or null when the user has none; re-queried whenever
     * MESSAGE_ROOM changes.
     */
    @Override
    public LiveQuery<MessageRoomItem> findRoom(String userUuid) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MESSAGE_ROOM WHERE user_uuid = ? ORDER BY modified DESC", 1);
        bindRoomQuery(query, userUuid);
        return new LiveQuery<>(database, new String[]{"MESSAGE_ROOM"}, new Callable<MessageRoomItem>() {
            @Override
            public MessageRoomItem call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? readRoom(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * All rooms of the user, newest modified first; re-queried whenever MESSAGE_ROOM changes.
     */
    public LiveQuery<List<MessageRoomItem>> getRoomList(String userUuid) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MESSAGE_ROOM WHERE user_uuid = ? ORDER BY modified DESC", 1);
        bindRoomQuery(query, userUuid);
        return new LiveQuery<>(database, new String[]{"MESSAGE_ROOM"}, new Callable<List<MessageRoomItem>>() {
            @Override
            public List<MessageRoomItem> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<MessageRoomItem> rooms = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        rooms.add(readRoom(cursor));
                    }
                    return rooms;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    static void bindRoomQuery(RoomSQLiteQuery query, String userUuid) {
        if (userUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userUuid);
        }
    }

    @Override
    public void deleteMessagesForArtists(String userUuid, String[] artistUuids) {
        database.assertNotSuspendingTransaction();
        // One placeholder per artist uuid; with none the IN list is empty and nothing is deleted.
        StringBuilder sql = new StringBuilder("DELETE FROM MESSAGE_ROOM WHERE user_uuid = ? AND artist_uuid IN (");
        StringUtil.appendPlaceholders(sql, artistUuids.length);
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        bindString(statement, 1, userUuid);
        int index = 2;
        for (String artistUuid : artistUuids) {
            bindString(statement, index, artistUuid);
            index++;
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
