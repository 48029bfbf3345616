/*
 * Callable with two modes, chosen by the constructor used. Mode 0 returns a user agent string: it
 * prefers a cached value in the admob_user_agent preferences and falls back to the WebView
 * default. Mode 1 calls checkReady on the component core and then wraps the core's lookup result
 * for the request's key in a ResultHolder.
 */
package ads.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

import app.measurement.AppComponent;
import app.measurement.AppRequest;
import payload.ResultHolder;

// Type 0 reads the user agent, type 1 resolves a request through the app component.
public final class UserAgentCallable implements Callable {
    public final Object first;
    public final Object second;
    public final int id;

    public UserAgentCallable(AppComponent component, AppRequest request) {
        this.id = 1;
        this.first = request;
        this.second = component;
    }

    /**
     * The first context, when non-null, supplies the preferences to read. The second context is
     * the fallback preferences source and is always the context used to query WebSettings.
     */
    public UserAgentCallable(Context context, Context context2) {
        this.id = 0;
        this.first = context;
        this.second = context2;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            case 0 -> {
                Context context = (Context) this.first;
                Context context2 = (Context) this.second;
                String userAgent = null;
                SharedPreferences sharedPreferences;
                boolean freshDefaultUserAgent = false;

                // When the first context is present, its cache is only read and never written;
                // only a null first context leads to the fetched value being saved in the second
                // context's cache.
                if (context != null) {
                    UtilLogger.verbose("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                } else {
                    UtilLogger.verbose("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0);
                    freshDefaultUserAgent = true;
                }
                // A missing entry reads as the empty default, which triggers the WebSettings
                // lookup below.
                userAgent = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    UtilLogger.verbose("Reading user agent from WebSettings");
                    userAgent = WebSettings.getDefaultUserAgent(context2);
                    if (freshDefaultUserAgent) {
                        // apply writes asynchronously, so the value is returned without waiting
                        // for the write to finish.
                        sharedPreferences.edit().putString("user_agent", userAgent).apply();
                        UtilLogger.verbose("Persisting user agent.");
                    }
                }

                return userAgent;
            }
            default -> {
                AppComponent component = (AppComponent) this.second;
                component.core.checkReady();
                AppRequest request = (AppRequest) this.first;

                // The request key is looked up only after checkReady on the core has returned.
                return new ResultHolder(component.core.lookup(request.key));
            }
        }
    }
}
