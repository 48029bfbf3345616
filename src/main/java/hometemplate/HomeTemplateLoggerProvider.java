package hometemplate;

import androidx.lifecycle.LifecycleOwner;
import app.product.impression.HomeTemplateLogger;

/**
 * Creates a new HomeTemplateLogger for each call, from the arguments passed to create.
 */
public final class HomeTemplateLoggerProvider implements HomeTemplateLogger.Factory {
    @Override
    public final HomeTemplateLogger create(LifecycleOwner lifecycleOwner) {
        return new HomeTemplateLogger(lifecycleOwner);
    }
}
