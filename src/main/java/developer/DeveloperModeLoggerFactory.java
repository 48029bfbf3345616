package developer;

import app.debug.info.DebugInfoViewModel;

/**
 * Creates a new DebugInfoViewModel for each call, from the arguments passed to create.
 */
public final class DeveloperModeLoggerFactory implements DebugInfoViewModel.Factory {
    @Override
    public final DebugInfoViewModel create() {
        return new DebugInfoViewModel();
    }
}
