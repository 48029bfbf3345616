package refund;

import app.inject.Provider;
import http.ApiHeaders;
import network.BaseModule;
import okhttp3.Interceptor;

/**
 * Provides the API headers: the device header, auth and category-version interceptors joined into
 * one, for clients the component does not build.
 */
public final class RefundAccountProvider implements Provider {

    public final BaseModule module;
    public final Provider headersProvider;
    public final Provider authInterceptorProvider;
    public final Provider categoryVersionInterceptorProvider;

    public RefundAccountProvider(BaseModule module, Provider headersProvider, Provider authInterceptorProvider,
            Provider categoryVersionInterceptorProvider) {
        this.module = module;
        this.headersProvider = headersProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.categoryVersionInterceptorProvider = categoryVersionInterceptorProvider;
    }

    @Override
    public final Object get() {
        return new ApiHeaders((Interceptor) headersProvider.get(), (Interceptor) authInterceptorProvider.get(),
                (Interceptor) categoryVersionInterceptorProvider.get());
    }
}
