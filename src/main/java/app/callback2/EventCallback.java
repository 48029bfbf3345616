package app.callback2;

import events.AppEvent;

/**
 * Receives application events; implementations handle each event as it arrives.
 */
public interface EventCallback {
    void onEvent(AppEvent event);
}
