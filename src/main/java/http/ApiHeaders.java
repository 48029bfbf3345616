package http;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The header interceptors of the API clients joined into one: the device headers, then auth, then
 * the category version, in that order. Clients that are not built by the component (web views,
 * image loaders, uploads) add this one interceptor to send the same headers.
 */
public final class ApiHeaders implements Interceptor {

    public final List<Interceptor> interceptors;

    public ApiHeaders(Interceptor headers, Interceptor auth, Interceptor categoryVersion) {
        this.interceptors = Arrays.asList(headers, auth, categoryVersion);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return proceed(chain, 0);
    }

    private Response proceed(final Interceptor.Chain chain, final int index) throws IOException {
        if (index == interceptors.size()) {
            return chain.proceed(chain.request());
        }
        // Each interceptor sees the request as changed by the ones before it; the last hands it to
        // the real chain.
        return interceptors.get(index).intercept(new ForwardingChain(chain, request -> proceed(
                new ForwardingChain(chain, null, request), index + 1)));
    }

    /** A chain that hands proceed() to the next header interceptor instead of the network. */
    private static final class ForwardingChain implements Interceptor.Chain {
        interface Next {
            Response proceed(okhttp3.Request request) throws IOException;
        }

        private final Interceptor.Chain delegate;
        private final Next next;
        private final okhttp3.Request request;

        ForwardingChain(Interceptor.Chain delegate, Next next) {
            this(delegate, next, delegate.request());
        }

        ForwardingChain(Interceptor.Chain delegate, Next next, okhttp3.Request request) {
            this.delegate = delegate;
            this.next = next;
            this.request = request;
        }

        @Override public okhttp3.Request request() { return request; }

        @Override public Response proceed(okhttp3.Request request) throws IOException {
            return next != null ? next.proceed(request) : delegate.proceed(request);
        }

        @Override public okhttp3.Connection connection() { return delegate.connection(); }
        @Override public okhttp3.Call call() { return delegate.call(); }
        @Override public int connectTimeoutMillis() { return delegate.connectTimeoutMillis(); }
        @Override public Interceptor.Chain withConnectTimeout(int timeout, java.util.concurrent.TimeUnit unit) { return delegate.withConnectTimeout(timeout, unit); }
        @Override public int readTimeoutMillis() { return delegate.readTimeoutMillis(); }
        @Override public Interceptor.Chain withReadTimeout(int timeout, java.util.concurrent.TimeUnit unit) { return delegate.withReadTimeout(timeout, unit); }
        @Override public int writeTimeoutMillis() { return delegate.writeTimeoutMillis(); }
        @Override public Interceptor.Chain withWriteTimeout(int timeout, java.util.concurrent.TimeUnit unit) { return delegate.withWriteTimeout(timeout, unit); }
    }
}
