package engravinglog;

import androidx.lifecycle.LifecycleOwner;
import app.analytics.engraving.CustomEngravingLogger;
import app.state.list.CustomEngravingBaseModel;

/**
 * Creates a new CustomEngravingLogger for each call, from the arguments passed to create.
 */
public final class CustomEngravingLoggerFactory implements CustomEngravingLogger.Factory {
    @Override
    public final CustomEngravingLogger create(CustomEngravingBaseModel baseModel, LifecycleOwner lifecycleOwner) {
        return new CustomEngravingLogger(baseModel, lifecycleOwner);
    }
}
