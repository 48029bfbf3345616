package giftsurveylog;

import androidx.lifecycle.LifecycleOwner;
import app.selvaza.SelvaZaLogger;

/**
 * Creates a new SelvaZaLogger for each call, from the arguments passed to create.
 */
public final class SelvaZaLoggerFactory implements SelvaZaLogger.Factory {
    @Override
    public final SelvaZaLogger create(LifecycleOwner owner, String themeId, String targetId) {
        return new SelvaZaLogger(owner, themeId, targetId);
    }
}
