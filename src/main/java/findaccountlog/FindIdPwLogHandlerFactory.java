package findaccountlog;

import androidx.lifecycle.LifecycleOwner;
import app.presentation.findidpw.FindIdPwLogHandler;

/**
 * Creates a new FindIdPwLogHandler for each call, from the arguments passed to create.
 */
public final class FindIdPwLogHandlerFactory implements FindIdPwLogHandler.Factory {
    @Override
    public final FindIdPwLogHandler create(LifecycleOwner savedStateHandle) {
        return new FindIdPwLogHandler(savedStateHandle);
    }
}
