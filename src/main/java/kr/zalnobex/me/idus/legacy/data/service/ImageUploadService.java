/*
 * Stores and updates image messages in the shared Room database and reports progress on the
 * default EventBus. createMessage builds an item with MessageItemFactory, hands it to the DAO and
 * posts event 0. sendMessageWithImage reloads the item by artist, user and message uuid, then
 * writes the uploaded URL and a thumbnail URL into it. sendMessage reloads it the same way, sets
 * local state 2 and posts event 1. Each database call passes this service to
 * IdusDatabase.getDatabase as the context.
 */
package kr.zalnobex.me.idus.legacy.data.service;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;

import org.greenrobot.eventbus.EventBus;
import event.MessageProcessEvent;
import app.message.upload.MessageBaseService;
import util.MessageItemFactory;

public class ImageUploadService extends MessageBaseService {

    @Override
    public final MessageItem createMessage(String artistUuid, String userUuid, MessageSnapshot snapshot) {
        final MessageItem uploadingItem = MessageItemFactory.createMessage(artistUuid, userUuid, null, "1", snapshot);
        IdusDatabase.getDatabase(this).messageDao().markAsRead(uploadingItem);

        // event type 0: message stored
        final MessageProcessEvent event = new MessageProcessEvent(0, uploadingItem);
        // Listeners get the same instance that is returned, not a copy.
        EventBus.getDefault().post(event);

        return uploadingItem;
    }

    @Override
    public final MessageItem findMessage(String artistUuid, String userUuid, String uuid) {
        // The DAO method is looked up by artist, user and message uuid.
        return IdusDatabase.getDatabase(this).messageDao().createMessage(artistUuid, userUuid, uuid);
    }

    @Override
    public final void saveMessage(MessageItem item) {
        IdusDatabase.getDatabase(this).messageDao().sendMessage(item);
    }

    @Override
    public final void sendMessage(MessageItem item) {
        // Reloads the stored copy by its keys instead of changing the passed item, so only the
        // stored row's state changes.
        final MessageItem errorItem = IdusDatabase.getDatabase(this).messageDao().createMessage(item.getArtistUuid(), item.getUserUuid(), item.getUuid());
        // State 2 is the same value MessageSendService.markSendFailed sets before it posts event
        // 1.
        errorItem.setLocalState(2);
        IdusDatabase.getDatabase(this).messageDao().sendMessage(errorItem);

        // event type 1: message failed
        final MessageProcessEvent event = new MessageProcessEvent(1, errorItem);
        EventBus.getDefault().post(event);
    }

    public final void onUploadFinished() {
    }

    @Override
    public final void sendMessageWithImage(MessageItem item, String url) {
        // The upload result is written into the reloaded item, not into the caller's item.
        final MessageItem updateItem = IdusDatabase.getDatabase(this).messageDao().createMessage(item.getArtistUuid(), item.getUserUuid(), item.getUuid());
        updateItem.getContent().getImageContent().getOrigin().setPicPath(url);
        updateItem.getContent().getImageContent().getOrigin().setPicType("URL");

        // thumbnail url: "_320" inserted before the extension
        int lastIndexOfDot = url.lastIndexOf('.');
        String thumbUrl = url;
        // For "a/b.jpg" the dot is at index 3, giving "a/b_320.jpg". With no dot, or a dot only at
        // index 0, the thumbnail keeps the full URL.
        if (lastIndexOfDot > 0) {
            thumbUrl = url.substring(0, lastIndexOfDot) + "_320" + url.substring(lastIndexOfDot);
        }
        updateItem.getContent().getImageContent().getThumb().setPicPath(thumbUrl);
        updateItem.getContent().getImageContent().getThumb().setPicType("URL");

        // Both origin and thumbnail are written back in a single DAO call.
        IdusDatabase.getDatabase(this).messageDao().sendMessage(updateItem);
    }
}
