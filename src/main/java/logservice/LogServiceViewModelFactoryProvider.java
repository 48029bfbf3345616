package logservice;

import app.findaccount.FindIdPwTracker;
import app.logging.LogServiceViewModel;

/**
 * Creates a new LogServiceViewModel for each call, from the arguments passed to create.
 */
public final class LogServiceViewModelFactoryProvider implements LogServiceViewModel.LogServiceViewModelFactory {
    @Override
    public final LogServiceViewModel create(FindIdPwTracker logService) {
        return new LogServiceViewModel(logService);
    }
}
