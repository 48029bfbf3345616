package app.factory5;

import androidx.lifecycle.x_2;

/**
 * Passes the saved-state handle and both strings straight through to LandingPopupLog, in the same
 * order.
 */
public final class SessionFactory implements LandingPopupLog.Factory {
    @Override
    public final LandingPopupLog create(x_2 handle, String str, String str2) {
        return new LandingPopupLog(handle, str, str2);
    }
}
