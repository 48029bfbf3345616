/*
 * OkHttp interceptor that runs the request once and, when it fails with an IOException, checks the
 * device's active network through ConnectivityManager. If an application context exists but no
 * Wi-Fi or cellular transport is found, it throws a ConnectivityException carrying a localized
 * message. Otherwise it logs the request line and the error and rethrows the original exception.
 * Other exceptions are logged and rethrown unchanged.
 */
package app.message2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Pair;

import app.injection.IdusBaseApplication;
import app.logging2.AppLog;

import java.io.IOException;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.exception.ConnectivityException;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ConnectivityRetryInterceptor implements Interceptor {

    /**
     * Logs the method and URL before the exception so the error can be tied to its request; a
     * canceled call's failure is not logged.
     */
    public static void logError(Interceptor.Chain chain, Exception exception) {
        if (chain.call().isCanceled()) return;
        AppLog.logInfo("API Request : " + chain.request().method() + ", " + chain.request().url());
        AppLog.logError(exception);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Pair connectivityType;
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException ioException) {
            Context context = IdusBaseApplication.Companion.getInstance();
            IDusCommonUtil.ConnectType connectType;
            if (context == null) {
                connectType = IDusCommonUtil.ConnectType.NONE;
            } else {
                // Capabilities are read for the active network only, and a null result counts as
                // NONE.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities == null) {
                    connectType = IDusCommonUtil.ConnectType.NONE;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectType = IDusCommonUtil.ConnectType.WIFI;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connectType = IDusCommonUtil.ConnectType.CELLULAR;
                } else {
                    // Transports other than Wi-Fi and cellular, Ethernet for one, are treated as
                    // NONE.
                    connectType = IDusCommonUtil.ConnectType.NONE;
                }
            }
            // The pair's second value is true exactly when a Wi-Fi or cellular transport was
            // found.
            connectivityType = new Pair<>(connectType, connectType != IDusCommonUtil.ConnectType.NONE);
            if (!((Boolean) connectivityType.second).booleanValue()) {
                int messageRes = connectivityType.first == IDusCommonUtil.ConnectType.WIFI
                        ? R.string.check_the_wifi
                        : R.string.check_the_cellular;
                Context appContext = IdusBaseApplication.Companion.getInstance();
                // Without an application context no message can be resolved, so control falls
                // through to logging and rethrowing the IOException.
                if (appContext != null) {
                    throw new ConnectivityException(appContext.getString(messageRes));
                }
            }
            // Offline failures that threw above are never logged; only IOExceptions seen while a
            // network is up, or with no application context, reach this line.
            logError(chain, ioException);
            throw ioException;
        } catch (Exception exception) {
            logError(chain, exception);
            throw exception;
        }
        return response;
    }
}
