package cache;

import android.content.Context;
import app.inject.Provider;
import application.ApplicationModule;
import user.session.LogoSchemeStore;

/**
 * Provides the local cache of the service info (the display category id, read once from
 * preferences and kept) on the application. The kind is fixed by the component (4).
 */
public final class CacheFactory implements Provider {

    public final int kind;
    public final ApplicationModule module;
    public final Provider applicationProvider;

    public CacheFactory(ApplicationModule module, Provider applicationProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        return new LogoSchemeStore((Context) this.applicationProvider.get());
    }
}
