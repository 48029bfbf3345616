package app.listener;

import java.util.Comparator;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;

/**
 * Orders the images picked for a message by the order they were picked in (their count), so they
 * are uploaded and sent in that order. The kind is the slot the caller asked for.
 */
public final class ComparatorFunction implements Comparator<MessageSnapshot> {

    public final int kind;

    public ComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(MessageSnapshot first, MessageSnapshot second) {
        return Integer.compare(first.count, second.count);
    }
}
