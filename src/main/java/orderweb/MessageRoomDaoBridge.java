package orderweb;

import androidx.lifecycle.LiveData;

import app.message.MessageRoomDao;
import app.message.MessageRoomDao2;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;

/**
 * MessageRoomDao2 (the annotated form of the message-room DAO that OrderWebViewModel takes) over the app database's
 * MessageRoomDao (the form IdusDatabase hands out): the same four queries, passed through.
 */
public final class MessageRoomDaoBridge implements MessageRoomDao2 {
    public final MessageRoomDao dao;

    public MessageRoomDaoBridge(MessageRoomDao dao) {
        this.dao = dao;
    }

    @Override
    public final void insertRooms(MessageRoomItem... messageRoomItem) {
        this.dao.insertRooms(messageRoomItem);
    }

    @Override
    public final LiveData<MessageRoomItem> findRoom(String uuid) {
        return this.dao.findRoom(uuid);
    }

    @Override
    public final void deleteRoom(String uid) {
        this.dao.deleteRoom(uid);
    }

    @Override
    public final void deleteMessagesForArtists(String userUuid, String... artistUuids) {
        this.dao.deleteMessagesForArtists(userUuid, artistUuids);
    }
}
