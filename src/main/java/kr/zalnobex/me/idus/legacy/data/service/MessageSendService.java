package kr.zalnobex.me.idus.legacy.data.service;

import kr.jalveren.iduscommon.data.message.MessageItem;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;

import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import baseservice.BaseMessageSendService;

public class MessageSendService extends BaseMessageSendService {

    @Override
    public final void saveSendingMessage(MessageItem sendingMessageItem, String path) {
        // Uses the application context so the database singleton does not hold this service.
        IdusDatabase.getDatabase(getApplicationContext()).messageDao().insert(sendingMessageItem);

        // event type 0: message stored
        final MessageEvent event = new MessageEvent(0, sendingMessageItem);
        // The local path travels only on the event, not in the stored item.
        event.path = path;

        EventBus.getDefault().post(event);
    }

    @Override
    public final void deleteMessage(MessageItem message) {
        IdusDatabase.getDatabase(getApplicationContext()).messageDao().delete(message);
    }

    @Override
    public final MessageItem findMessage(String artistUuid, String userUuid, String uuid) {
        return IdusDatabase.getDatabase(getApplicationContext()).messageDao().find(artistUuid, userUuid, uuid);
    }

    @Override
    public final void updateMessage(MessageItem updatingMessageItem) {
        IdusDatabase.getDatabase(getApplicationContext()).messageDao().update(updatingMessageItem);
    }

    @Override
    public final void markSendFailed(MessageItem messageItem) {
        // Unlike ImageUploadService, this mutates and saves the caller's instance directly, so the
        // caller sees state 2 too.
        messageItem.setLocalState(2);

        IdusDatabase.getDatabase(getApplicationContext()).messageDao().update(messageItem);

        // event type 1: message failed
        final MessageEvent event = new MessageEvent(1, messageItem);
        // Posted after the update so subscribers reading the database see the failed state.
        EventBus.getDefault().post(event);
    }
}
