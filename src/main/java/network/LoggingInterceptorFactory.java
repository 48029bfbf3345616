package network;

import app.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the logging interceptor the API clients share: request and response bodies are written
 * to the log. Every get() returns a new interceptor; caching is left to the wrapping provider.
 */
public final class LoggingInterceptorFactory implements Provider {

    @Override
    public final Object get() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
