package network;

import app.json.ThrowableJsonAdapter;
import app.message2.ConnectivityRetryInterceptor;
import com.squareup.moshi.Moshi;
import kr.zalnobex.me.idus.common.config.IDusConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The Retrofit set-up shared by the client factories of this package: the interceptors run in the
 * order headers, auth, category version, connectivity retry, logging, so logging records each
 * request after the others have changed it. Every call builds a new OkHttpClient and Retrofit;
 * caching is left to the LazyProvider that wraps each factory.
 */
public final class RestClients {

    private RestClients() {
    }

    /** The API server root; a local server set by setting takes its place. */
    public static String baseUrl() {
        return IDusConfig.INSTANCE.getApiBaseUrl();
    }

    /** The default converter: Moshi with the throwable adapter the error bodies need. */
    public static Converter.Factory moshiConverter() {
        return MoshiConverterFactory.create(new Moshi.Builder().add(new ThrowableJsonAdapter()).build());
    }

    public static Retrofit build(String baseUrl, Object headers, Object logging, Object auth, Object categoryVersion,
            Object callAdapter, Converter.Factory converter) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor((Interceptor) headers)
                .addInterceptor((Interceptor) auth)
                .addInterceptor((Interceptor) categoryVersion)
                .addInterceptor(new ConnectivityRetryInterceptor())
                .addInterceptor((Interceptor) logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory((CallAdapter.Factory) callAdapter)
                .addConverterFactory(converter)
                .build();
    }
}
