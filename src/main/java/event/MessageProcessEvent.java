package event;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

/**
 * Posted on the EventBus by the message upload and send services whenever a stored message
 * changes: type 0 when a message is stored (or stored again after sending), type 1 when sending
 * failed. The message list screen merges the message and drops its pending copy, which is
 * matched by prevUuid.
 */
public class MessageProcessEvent {

    public final int type;
    public final MessageItem message;
    /** The uuid the message had before the server gave it its own, or null. */
    public String prevUuid;
    /** The local image path of a message that is still being sent, or null. */
    public String path;

    public MessageProcessEvent(int type, MessageItem message) {
        this.type = type;
        this.message = message;
    }
}
