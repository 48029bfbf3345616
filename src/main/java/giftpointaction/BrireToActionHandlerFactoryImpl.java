package giftpointaction;

import androidx.lifecycle.LifecycleOwner;

import cydalio.BrireToActionHandler;

/**
 * Factory of the gift point screen's action logger: a new logger bound to the given owner on every
 * call.
 */
public final class BrireToActionHandlerFactoryImpl implements BrireToActionHandler.Factory {
    @Override
    public final BrireToActionHandler create(LifecycleOwner owner) {
        return new BrireToActionHandler(owner);
    }
}
