/*
 * Function that maps an EventRecord to its value field; any other input throws ClassCastException.
 */
package app.measurement;

import app.event.EventRecord;
import java.util.function.Function;

public final class EventValueFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((EventRecord) obj).value;
    }
}
