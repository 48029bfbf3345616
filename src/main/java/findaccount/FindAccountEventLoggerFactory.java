package findaccount;

import account.find.FindAccountEventLogger;
import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new FindAccountEventLogger for each call, from the arguments passed to create.
 */
public final class FindAccountEventLoggerFactory implements FindAccountEventLogger.Factory {
    @Override
    public final FindAccountEventLogger create(LifecycleOwner owner) {
        return new FindAccountEventLogger(owner);
    }
}
