package favoriteproduct;

import android.content.Context;
import app.inject.Provider;
import app.ops.MappingHelper;
import device.DeviceInfo;

/**
 * Provides the device info read from the application context. The module is kept as the
 * component handed it; the context is asked on each get().
 */
public final class DeviceInfoFactory implements Provider {

    public final MappingHelper module;
    public final Provider contextProvider;

    public DeviceInfoFactory(MappingHelper module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DeviceInfo((Context) this.contextProvider.get());
    }
}
