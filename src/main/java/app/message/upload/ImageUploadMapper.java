/*
 * Turns the server reply of one image upload into the send of its message, and is applied by
 * MessageBaseService's flatMap to the upload result. A reply with a picture path sends the message
 * with that path as its image and records the path in the snapshot's description. A missing item
 * or empty path clears description and sends the message as text, which later stops the queue
 * drain from starting the send service for it.
 */
package app.message.upload;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;

import kr.zalnobex.me.idus.api.model.image.ImageUploadInfo;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;

public final class ImageUploadMapper implements Function {

    public final MessageBaseService service;

    public final File file;

    public final MessageSnapshot snapshot;

    public final MessageItem messageItem;

    public ImageUploadMapper(MessageBaseService messageBaseService, File file, MessageSnapshot messageSnapshot, MessageItem messageItem) {
        this.service = messageBaseService;
        this.file = file;
        this.snapshot = messageSnapshot;
        this.messageItem = messageItem;
    }

    @Override
    public final Object apply(Object obj) {
        LegacySingleModel legacySingleModel = (LegacySingleModel) obj;
        int firstIndex = MessageBaseService.FIRST_INDEX;
        Object uploadInfo = legacySingleModel.getItem();
        MessageBaseService messageBaseService = this.service;
        MessageSnapshot messageSnapshot = this.snapshot;
        MessageItem messageItem = this.messageItem;
        if (uploadInfo == null || IDusCommonUtil.isEmptyValue(((ImageUploadInfo) uploadInfo).getPicPath())) {
            messageSnapshot.description = null;
            messageBaseService.sendMessage(messageItem);
        } else {
            // Only the image branch deletes the uploaded file, whatever path the snapshot's
            // subtitle held.
            this.file.delete();
            messageBaseService.sendMessageWithImage(messageItem, messageSnapshot.description = ((ImageUploadInfo) legacySingleModel.getItem()).getPicPath());
        }
        return Single.just(Boolean.TRUE);
    }
}
