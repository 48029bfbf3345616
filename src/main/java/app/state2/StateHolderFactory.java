/*
 * Builds a ShowroomTracker from a showroom id, a request key and a lifecycle owner, returning a
 * new instance on each call.
 */
package app.state2;

import androidx.lifecycle.LifecycleOwner;

public final class StateHolderFactory implements ShowroomTracker.Factory {
    @Override
    public final ShowroomTracker create(int showroomId, String requestKey, LifecycleOwner savedStateRegistryOwner) {
        return new ShowroomTracker(showroomId, requestKey, savedStateRegistryOwner);
    }
}
