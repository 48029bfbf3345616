package http;

import device.DeviceInfo;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The first interceptor of every API client: marks each request with the platform, the app
 * version and the user agent of this device, the headers the server reads to tell app builds
 * apart.
 */
public final class ApiHttpClient implements Interceptor {

    public final DeviceInfo deviceInfo;

    public ApiHttpClient(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("I-App", DeviceInfo.PLATFORM);
        builder.header("I-Version", deviceInfo.appVersionName);
        builder.header("User-Agent", deviceInfo.userAgent());
        return chain.proceed(builder.build());
    }
}
