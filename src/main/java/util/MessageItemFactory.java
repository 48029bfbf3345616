package util;

import java.util.UUID;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;
import kr.zalnobex.me.idus.legacy.data.api.data.message.PictureItem;

/**
 * Builds the local copy of a message the user is sending, before the server has stored it.
 */
public final class MessageItemFactory {

    private MessageItemFactory() {
    }

    /**
     * Style "0" is a text message and "1" an image message. An image message takes its uuid from
     * the picked image (label), so the send started for that image finds it again, and points its
     * picture at the local file (description) until the upload replaces it with the URL. The
     * message starts in local state 0 (being sent), sent by the user ("1"), created now.
     */
    public static MessageItem createMessage(String artistUuid, String userUuid, String text, String style, MessageSnapshot image) {
        final MessageItem item = new MessageItem();
        item.setUuid(image != null && image.label != null ? image.label : UUID.randomUUID().toString());
        item.setArtistUuid(artistUuid);
        item.setUserUuid(userUuid);
        item.setSender("1");
        item.setStyle(style);
        // A new message is not yet read by the artist ("0"); the list compares states and the send posts it.
        item.setState("0");
        item.setCreated(String.valueOf(System.currentTimeMillis()));
        item.setLocalState(0);

        final MessageItem.Content content = new MessageItem.Content();
        content.setText(text);
        if (image != null) {
            final MessageItem.Content.ImageContent imageContent = new MessageItem.Content.ImageContent();
            imageContent.setOrigin(localPicture(image.description));
            imageContent.setThumb(localPicture(image.description));
            content.setImageContent(imageContent);
        }
        item.setContent(content);
        return item;
    }

    private static PictureItem localPicture(String path) {
        final PictureItem picture = new PictureItem();
        picture.setPicPath(path);
        picture.setPicType("LOCAL");
        return picture;
    }
}
