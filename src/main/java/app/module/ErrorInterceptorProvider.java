/*
 * Returns a new ErrorInterceptor on each get call, with nothing cached.
 */
package app.module;

import app.inject.Provider;
import app.message2.ErrorInterceptor;

public final class ErrorInterceptorProvider implements Provider {

    @Override
    public final Object get() {
        return new ErrorInterceptor();
    }
}
