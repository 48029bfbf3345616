/*
 * Factory whose create passes the lifecycle owner and both strings straight into a new
 * LandingPopupLog.
 */
package app.factory5;

import androidx.lifecycle.LifecycleOwner;

public final class SessionFactory implements LandingPopupLog.Factory {
    @Override
    public final LandingPopupLog create(LifecycleOwner handle, String str, String str2) {
        return new LandingPopupLog(handle, str, str2);
    }
}
