/*
 * Declares message operations keyed by user, room and message IDs. The list, page and request
 * loads return SingleCreate, observeMessage returns a Single and the bulk delete returns a
 * Completable. The other mutations return void, leaving completion to the implementation.
 */
package app.message;

import io.reactivex.internal.operators.single.SingleCreate;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

public interface MessageDao {
    io.reactivex.Single observeMessage(MessageItem message);

    SingleCreate loadChatList(String userId, String roomId);

    SingleCreate loadMessagePage(String userId, String roomId, String cursor);

    io.reactivex.Completable deleteMessages(MessageItem[] messages);

    void deleteMessagesById(String roomId, String[] messageIds);

    void deleteMessage(MessageItem message);

    SingleCreate requestMessages(String userId, String roomId);

    void markAsRead(MessageItem message);

    MessageItem createMessage(String roomId, String senderId, String text);

    void sendMessage(MessageItem message);

    void updateSenderName(String senderId, String name);
}
