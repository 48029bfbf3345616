package app.message;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;

import storage.LiveQuery;

public interface MessageRoomDao {
    void insertRooms(MessageRoomItem[] rooms);

    void deleteRoom(String roomId);

    LiveQuery findRoom(String userUuid);

    /**
     * Deletes the user's messages for the given artist uuids.
     */
    void deleteMessagesForArtists(String userUuid, String[] artistUuids);
}
