package network;

import app.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the logging interceptor of the upload client only: it logs request lines and headers
 * but leaves out the bodies, which are image files there.
 */
public final class SecondaryLoggingInterceptorFactory implements Provider {

    @Override
    public final Object get() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return interceptor;
    }
}
