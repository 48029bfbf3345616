/*
 * Stores, updates and deletes sent messages through the shared Room database, and posts events on
 * the default EventBus when a message is saved or fails. Unlike ImageUploadService, it passes the
 * application context to IdusDatabase.getDatabase. saveSendingMessage attaches the path and the
 * uuid of the message being replaced to event 0, and markSendFailed sets local state 2 and posts
 * event 1.
 */
package kr.zalnobex.me.idus.legacy.data.service;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;

import org.greenrobot.eventbus.EventBus;
import event.MessageProcessEvent;
import app.message.upload.MessageSendBaseService;

public class MessageSendService extends MessageSendBaseService {

    @Override
    public final void saveSendingMessage(MessageItem sendingMessageItem, String path, String prevUuid) {
        IdusDatabase.getDatabase(getApplicationContext()).messageDao().markAsRead(sendingMessageItem);

        // event type 0: message stored
        final MessageProcessEvent event = new MessageProcessEvent(0, sendingMessageItem);
        // The path travels only on the event; the DAO call above does not receive it.
        event.path = path;
        // The list drops the pending copy that this message replaces.
        event.prevUuid = prevUuid;

        EventBus.getDefault().post(event);
    }

    @Override
    public final void deleteMessage(MessageItem message) {
        // No event is posted, so listeners learn of a deletion only through other means.
        IdusDatabase.getDatabase(getApplicationContext()).messageDao().deleteMessage(message);
    }

    @Override
    public final MessageItem findMessage(String artistUuid, String userUuid, String uuid) {
        return IdusDatabase.getDatabase(getApplicationContext()).messageDao().createMessage(artistUuid, userUuid, uuid);
    }

    @Override
    public final void updateMessage(MessageItem updatingMessageItem) {
        // Writes the item as given, with no reload and no event.
        IdusDatabase.getDatabase(getApplicationContext()).messageDao().sendMessage(updatingMessageItem);
    }

    @Override
    public final void markSendFailed(MessageItem messageItem) {
        // Unlike ImageUploadService.sendMessage, this changes the caller's own item before saving,
        // so the caller sees state 2 as well.
        messageItem.setLocalState(2);

        IdusDatabase.getDatabase(getApplicationContext()).messageDao().sendMessage(messageItem);

        // event type 1: message failed
        final MessageProcessEvent event = new MessageProcessEvent(1, messageItem);
        EventBus.getDefault().post(event);
    }
}
