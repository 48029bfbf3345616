package app.share;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new ShareEventHandler for each call, from the arguments passed to create.
 */
public final class ShareSnsFactory implements ShareEventHandler.ShareHandlerFactory {
    @Override
    public final ShareEventHandler create(LifecycleOwner lifecycle) {
        return new ShareEventHandler(lifecycle);
    }
}
