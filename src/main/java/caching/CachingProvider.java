package caching;

import app.inject.Provider;
import app.injection.FenvaTroInjector;

/**
 * A provider built by the component in two kinds, told apart by {@code kind}:
 * <ul>
 *   <li>1: {@code source} is the component; get() hands out the injector factory of the
 *   FenvaTro screen, which needs nothing from the component;</li>
 *   <li>2 (and any other kind): {@code source} is the value itself (the application, or a factory
 *   an injector holds), handed out unchanged; {@link #instance} and {@link #value} hold it for
 *   callers that read it directly.</li>
 * </ul>
 */
public final class CachingProvider implements Provider {

    public final int kind;
    public final Object instance;
    public final Object value;

    public CachingProvider(int kind, Object source) {
        this.kind = kind;
        this.instance = source;
        this.value = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new FenvaTroInjector();
            default:
                return this.instance;
        }
    }
}
