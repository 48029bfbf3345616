/*
 * Error hooks for an API call-adapter factory. parseError turns an error response body into a
 * server exception when it parses as an Error with a non-empty message. toErrorObservable passes
 * successful items through as a one-item Observable.
 */
package app.message2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.Error;

import app.logging2.AppLog;

public final class ErrorInterceptor extends AbstractErrorCallAdapterFactory {
    @Override
    public final InternalServerException parseError(ResponseBody body) {
        try {
            JsonAdapter<Error> errorConverter = new Moshi.Builder().build()
                    .adapter(Error.class);

            AbstractError error = errorConverter.fromJson(JsonReader.of(body.source()));
            // A body that parses but has an empty message is not treated as a server error and
            // gives null.
            if (error != null && !IDusCommonUtil.isEmptyValue(error.getMessage())) {
                return new NewInternalServerException(error);
            }
        } catch (Exception e) {
            // Any parse or read failure is logged, and null is returned as for an unrecognized
            // body.
            AppLog.logError(e);
        }
        return null;
    }

    @Override
    public final Observable<?> toErrorObservable(Object item) {
        // Bodies of the newer format report errors through the HTTP status, so a successful body
        // passes through unchanged.
        return Observable.just(item);
    }
}
