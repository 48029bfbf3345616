package artiststorylog;

import androidx.lifecycle.LifecycleOwner;
import app.prinelor.PrineLorLogger;

/**
 * Creates a new PrineLorLogger for each call, from the arguments passed to create.
 */
public final class PrineLorLoggerFactoryProvider implements PrineLorLogger.PrineLorLoggerFactory {
    @Override
    public final PrineLorLogger create(LifecycleOwner owner, String artistUuid) {
        return new PrineLorLogger(owner, artistUuid);
    }
}
