package app.callback2;

/**
 * Receives application events; implementations handle each event as it arrives.
 */
public interface EventCallback {
    // Called as invoke(event) by its one reader (shorts/mapping/CallbackDispatcher, the callback kinds that share this
    // target); the event's type is not fixed there.
    Object invoke(Object event);
}
