/*
 * PublishFlagTask posts ReadyEvent.INSTANCE on EventBus only if it was built with true; a false
 * flag makes run() do nothing.
 */
package ads.events;

import sale.bus.EventBus;

import app.event4.ReadyEvent;

public final class PublishFlagTask implements Runnable {
    public final boolean enabled;

    public PublishFlagTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (this.enabled) {
            EventBus.post(ReadyEvent.INSTANCE);
        }
    }
}
