package app.message2;

import app.bridge.GenericCallbackHolder;
import app.logging2.AppLog;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem;

import net.HttpBody;

import stream.BodySource;

/**
 * Error adapter for the legacy API format, whose error body is a LegacyError.
 */
public final class LegacyErrorCallAdapterFactory
    extends AbstractErrorCallAdapterFactory {
    @Override
    public final InternalServerException parseError(HttpBody body) {
        try {
            com.squareup.moshi.Moshi.Builder builder =
                new com.squareup.moshi.Moshi.Builder();
            com.squareup.moshi.JsonAdapter adapter = (builder.build())
                .adapter(LegacyError.class);
            BodySource source = body.source();
            LegacyErrorItem error = ((LegacyError) adapter.fromJson(com.squareup.moshi.JsonReader.of(source))).error;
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
    public final io.reactivex.k_2<?> toErrorObservable(Object obj) {
        return io.reactivex.k_2.c(obj).b(new GenericCallbackHolder(7));
    }
}
