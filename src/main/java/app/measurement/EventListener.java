/*
 * Callback that receives an event's timestamp, bundle, name and origin.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {

    void onEvent(long timestamp, Bundle bundle, String name, String origin);
}
