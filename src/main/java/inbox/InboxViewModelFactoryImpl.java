package inbox;

import androidx.lifecycle.LifecycleOwner;

/**
 * The notification list's log service factory: a new InboxViewModel observing the given owner.
 */
public final class InboxViewModelFactoryImpl implements InboxViewModel.InboxViewModelFactory {
    @Override
    public InboxViewModel create(LifecycleOwner handle) {
        return new InboxViewModel(handle);
    }
}
