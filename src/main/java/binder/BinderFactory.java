package binder;

import app.http.CategoryVersionInterceptor;
import app.inject.Provider;
import app.module.BaseUrlProvider;
import eventdata.EventRepository;

/**
 * Built by the component with a module, one provider and a kind:
 * <ul>
 *   <li>27: the category-version interceptor reading the session's display category version;</li>
 *   <li>26 (and any other kind): the event repository over the event source.</li>
 * </ul>
 */
public final class BinderFactory implements Provider {

    public final int kind;
    public final Object module;
    public final Provider provider;

    public BinderFactory(Object module, Provider provider, int kind) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 27:
                return new CategoryVersionInterceptor((BaseUrlProvider) this.provider.get());
            default:
                return new EventRepository(this.provider.get());
        }
    }
}
