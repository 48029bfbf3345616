/*
 * Runs when one upload chain ends, on success or error, and marks that entry finished. It then
 * releases the finished run at the head of the pending list into the send queue. The service lock
 * stops two drainers from releasing the same head twice. For example, with pending A, B, C, if B
 * finishes first nothing moves; when A finishes, A and B move and C stays.
 */
package app.message.upload;

import io.reactivex.functions.Action;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;

public final class MessageQueueDrainer implements Action {

    public final Object first;

    public final Object second;

    public final Object third;

    public MessageQueueDrainer(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        MessageBaseService messageBaseService = (MessageBaseService) this.first;
        MessageSnapshot messageSnapshot = (MessageSnapshot) this.second;
        MessageBaseService.SendQueue sendQueue = (MessageBaseService.SendQueue) this.third;
        int firstIndex = MessageBaseService.FIRST_INDEX;
        messageSnapshot.selected = true;
        synchronized (messageBaseService) {
            // Move finished entries from the head of the pending list into the send queue, keeping their order.
            while (sendQueue.pending.size() > 0) {
                MessageSnapshot head = sendQueue.pending.get(0);
                if (head.selected && !head.expanded) {
                    head.expanded = true;
                    sendQueue.queue.add(head);
                    sendQueue.pending.remove(0);
                } else {
                    break;
                }
            }
        }
    }
}
