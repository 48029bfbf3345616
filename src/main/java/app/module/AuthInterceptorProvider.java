/*
 * Returns a new AuthInterceptor on each get call, with nothing cached.
 */
package app.module;

import app.http.AuthInterceptor;
import app.inject.Provider;

public final class AuthInterceptorProvider implements Provider {

    @Override
    public final Object get() {
        return new AuthInterceptor();
    }
}
