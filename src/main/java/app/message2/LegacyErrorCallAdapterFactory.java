/*
 * AbstractErrorCallAdapterFactory subclass for the legacy API format, in which a body reports
 * failure through a state field and an error item. Error bodies of HTTP failures are decoded as
 * LegacyError. Successful bodies whose state is not success are turned into
 * LegacyInternalServerException errors.
 */
package app.message2;

import app.logging2.AppLog;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError;
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem;

import io.reactivex.Observable;

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError;

import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class LegacyErrorCallAdapterFactory
    extends AbstractErrorCallAdapterFactory {
    @Override
    public final InternalServerException parseError(ResponseBody body) {
        // Every failure here, including malformed JSON or a JSON null body that makes getError
        // throw, is logged and turned into null, so the base adapter keeps the original
        // HttpException.
        try {
            com.squareup.moshi.Moshi.Builder builder =
                new com.squareup.moshi.Moshi.Builder();
            com.squareup.moshi.JsonAdapter adapter = (builder.build())
                .adapter(LegacyError.class);
            BufferedSource source = body.source();
            LegacyErrorItem error = ((LegacyError) adapter.fromJson(com.squareup.moshi.JsonReader.of(source))).getError();
            // An error item whose message isEmptyValue reports as empty also gives null.
            if (error != null && !IDusCommonUtil.isEmptyValue(error.getMessage()))
            {
                return new LegacyInternalServerException(error);
            }
        }
        catch (Exception exception)
        {
            AppLog.logError(exception);
        }
        return null;
    }

    @Override
    public final Observable<?> toErrorObservable(Object obj) {
        // A legacy body whose state is empty or other than "success" becomes an error carrying its
        // error item; any other value passes through unchanged.
        return Observable.just(obj).flatMap(value -> value instanceof AbstractLegacyError
                && (IDusCommonUtil.isEmptyValue(((AbstractLegacyError) value).getState()) || !"success".equals(((AbstractLegacyError) value).getState()))
                ? Observable.error(new LegacyInternalServerException(((AbstractLegacyError) value).getError(), value))
                : Observable.just(value));
    }
}
