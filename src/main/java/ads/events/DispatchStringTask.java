/*
 * DispatchStringTask passes a string to the JsBridge callback as a StringEvent when it runs. It
 * reads the callback at run time, not at construction, and sends nothing if there is none.
 */
package ads.events;

import webviewevent.WebBridgeEvent;

import app.event3.EntityEventListener;

public final class DispatchStringTask implements Runnable {
    public final boolean hasValue;
    public final JsBridge owner;
    public final String value;

    public DispatchStringTask(boolean hasValue, String str, JsBridge owner) {
        this.hasValue = hasValue;
        this.value = str;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String str;
        // An empty string is sent when hasValue is false, even if value is set, and also when
        // value is null.
        if (!this.hasValue || (str = this.value) == null) {
            str = "";
        }
        EntityEventListener entityEventListener = this.owner.getCallback();
        if (entityEventListener != null) {
            entityEventListener.onEntityAdded(new WebBridgeEvent.Action.StringEvent(str));
        }
    }
}
