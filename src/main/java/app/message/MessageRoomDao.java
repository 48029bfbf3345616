/*
 * Data-access contract for message rooms: batch insert, delete by id, live queries for a user's
 * room or room list, and per-artist message deletion.
 */
package app.message;

import java.util.List;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;

import storage.LiveQuery;

public interface MessageRoomDao {
    void insertRooms(MessageRoomItem[] rooms);

    void deleteRoom(String roomId);

    LiveQuery<MessageRoomItem> findRoom(String userUuid);

    /**
     * All rooms of the user, newest modified first.
     */
    LiveQuery<List<MessageRoomItem>> getRoomList(String userUuid);

    void deleteMessagesForArtists(String userUuid, String[] artistUuids);
}
