package loyalty.stamp2;

import androidx.lifecycle.LifecycleOwner;

/**
 * StampLogEvent.Factory in the generated pattern: a new log service for each call, from the lifecycle owner and the
 * artist uuid the loyalty tab passes.
 */
public final class StampLogEventFactoryImpl implements StampLogEvent.Factory {
    @Override
    public final StampLogEvent create(LifecycleOwner owner, String artistUuid) {
        return new StampLogEvent(owner, artistUuid);
    }
}
