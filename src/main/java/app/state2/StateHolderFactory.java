package app.state2;

import androidx.lifecycle.x_2;

public final class StateHolderFactory implements ShowroomTracker.Factory {
    @Override
    public final ShowroomTracker create(int showroomId, String requestKey, x_2 savedStateRegistryOwner) {
        return new ShowroomTracker(showroomId, requestKey, savedStateRegistryOwner);
    }
}
