/*
 * Returns a new UserHeaderInterceptor on every get call, with no caching.
 */
package app.module;

import app.http.UserHeaderInterceptor;
import app.inject.Provider;

public final class UserHeaderInterceptorProvider  implements Provider {

    @Override
    public final Object get() {
        return new UserHeaderInterceptor();
    }
}
