/*
 * PublishEventTask posts the shared AppStartedEvent.INSTANCE on EventBus each time it runs and
 * keeps no state.
 */
package ads.events;

import sale.bus.EventBus;

import app.event4.AppStartedEvent;

public final class PublishEventTask implements Runnable {
    @Override
    public final void run() {
        EventBus.post(AppStartedEvent.INSTANCE);
    }
}
