/*
 * Retrofit call adapter factory that wraps RxJava2 adapters so API bodies and failures are turned
 * into the app's exception types. Emitted legacy bodies whose state is not success become
 * LegacyInternalServerException errors. An HttpException's error body is decoded with Moshi into
 * the call's own response type, giving a LegacyInternalServerException or a
 * NewInternalServerException. ErrorCallAdapter holds this logic, get wraps whatever the RxJava2
 * factory returns, and ErrorMapper applies mapError to Observable errors.
 */
package app.message2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.squareup.moshi.internal.Util;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.common.exception.UnknownApiCallException;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException;
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError;
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

import retrofit2.HttpException;

import okio.BufferedSource;

public final class ErrorCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Decorates one delegate adapter; its responseType is also the type the error body is decoded
     * into.
     */
    public final class ErrorCallAdapter implements CallAdapter
    {
        public final CallAdapter delegate;

        @Override
        public final Type responseType()
        {
            return delegate.responseType();
        }

        @Override
        public final Object adapt(Call call)
        {
            // The delegate's stream is only wrapped here; no request starts until it is
            // subscribed.
            Object adapted = delegate.adapt(call);
            Object result;
            if (adapted instanceof Single)
            {
                // singleOrError requires exactly one item, and toErrorObservable returns either
                // just the value or an error, so a success body always yields one.
                io.reactivex.functions.Function<Object, Single<Object>> flatMapper = value -> toErrorObservable(value).singleOrError();
                SingleFlatMap flatMap = new SingleFlatMap<>((Single<Object>) adapted, flatMapper);
                // Every failure of the flattened Single, including the legacy-state error from
                // toErrorObservable, goes through mapError; that error is neither an IOException
                // nor an HttpException, so it comes back unchanged.
                result = new SingleResumeNext<>(flatMap, throwable -> Single.error(mapError((Throwable) throwable)));
            } else
            if (adapted instanceof Completable)
            {
                // A Completable emits no body, so only its error is mapped.
                io.reactivex.functions.Function<Throwable, Completable> resumeFunction = throwable -> Completable.error(mapError(throwable));
                result = new CompletableResumeNext((Completable) adapted, resumeFunction);
            } else
            if (adapted instanceof Observable)
            {
                Observable<Object> observable = ((Observable<Object>) adapted).flatMap(value -> toErrorObservable(value));
                ErrorMapper errorMapper = new ErrorMapper(this);
                // Passing false lets Errors as well as Exceptions reach ErrorMapper, so mapError
                // can wrap them in UnknownApiCallException.
                result = new ObservableOnErrorNext<>(observable, errorMapper, false);
            } else
            {
                // Other adapted types, Flowable or Maybe for instance, get an Observable that only
                // signals this error.
                result = Observable.error(new Exception("Observable Type not supported"));
            }
            return result;
        }

        /**
         * IOExceptions and other Exceptions come back unchanged, HttpExceptions are replaced by
         * the error decoded from their body when one is found, and non-Exception throwables are
         * wrapped in UnknownApiCallException.
         */
        public final Exception mapError(Throwable throwable)
        {
            if (throwable instanceof IOException)
            {
                return (IOException) throwable;
            }
            if (throwable instanceof HttpException)
            {
                try
                {
                    // The error body is decoded as the success response type, so an error payload
                    // is recognized only when it fits that type's shape, such as a body
                    // subclassing AbstractLegacyError or AbstractError.
                    InternalServerException serverException = parseError(((HttpException) throwable).response().errorBody(), delegate.responseType());
                    if (serverException == null)
                    {
                        // No decodable message, so the HTTP error itself is kept.
                        return (HttpException) throwable;
                    }
                    return serverException;
                }
                catch (Exception exception)
                {
                    // A decoding failure, such as malformed JSON, replaces the HttpException as
                    // the reported error.
                    return exception;
                }
            }
            if (throwable instanceof Exception)
            {
                return (Exception) throwable;
            } else
            {
                return new UnknownApiCallException(throwable);
            }
        }

        /**
         * A legacy body whose state is empty or other than "success" becomes an error carrying its
         * error item; any other body is emitted unchanged.
         */
        public final Observable<Object> toErrorObservable(Object value)
        {
            if (value instanceof AbstractLegacyError)
            {
                AbstractLegacyError legacyError = (AbstractLegacyError) value;
                if (IDusCommonUtil.isEmptyValue(legacyError.getState()) || !"success".equals(legacyError.getState()))
                {
                    // The exception carries both the error item and the whole body.
                    return Observable.error(new LegacyInternalServerException(legacyError.getError(), legacyError));
                }
            }
            return Observable.just(value);
        }

        public ErrorCallAdapter(CallAdapter rxAdapter)
        {
            super();
            delegate = rxAdapter;
        }

        /**
         * Builds a new Moshi with no custom adapters on each call and consumes the body's source;
         * returns null when the decoded value has no non-empty message.
         */
        public static InternalServerException parseError(ResponseBody response, Type type)
            throws Exception
        {
            com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
            com.squareup.moshi.JsonAdapter adapter =
                builder.build()
                    .adapter(type, Util.NO_ANNOTATIONS, null);
            BufferedSource source = response.source();
            Object error = adapter.fromJson(com.squareup.moshi.JsonReader.of(source));
            // A JSON null body decodes to null and falls through to the null return.
            if (error != null) {
                // Legacy bodies keep the message inside their error item, while the AbstractError
                // shape holds it on the body itself.
                if (error instanceof AbstractLegacyError) {
                    LegacyErrorItem errorItem = ((AbstractLegacyError) error).getError();
                    if (errorItem != null
                        && !IDusCommonUtil.isEmptyValue(errorItem.getMessage()))
                        return new LegacyInternalServerException(errorItem);
                } else if (error instanceof AbstractError) {
                    AbstractError abstractError = (AbstractError) error;
                    if (!IDusCommonUtil.isEmptyValue(abstractError.getMessage()))
                        return new NewInternalServerException(abstractError);
                }
            }
            return null;
        }
    }

    /**
     * createAsync makes the delegate adapters enqueue calls asynchronously instead of executing
     * them on the subscribing thread.
     */
    public final RxJava2CallAdapterFactory delegateFactory = RxJava2CallAdapterFactory.createAsync();

    @Override
    public final CallAdapter get(Type type, Annotation[] annotationArr, Retrofit client)
    {
        // A null delegate means the RxJava2 factory does not handle this return type, and
        // returning null lets Retrofit try the next factory.
        CallAdapter delegate = (CallAdapter) delegateFactory.get(type, annotationArr, client);
        return delegate == null ? null : new ErrorCallAdapter(delegate);
    }

}
