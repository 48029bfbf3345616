package app.message2;

import app.bridge.MultiCallbackHandler;
import app.bridge.ViewMappers;
import app.dispatch3.CallbackDispatcher;
import app.listener.DispatchingListener;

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
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem;

import net.HttpBody;

import rest.CallAdapters;
import rest.RestCall;
import rest.RestClient;
import rest.rx.RxAdapter;
import rest.rx.RxAdapterFactory;

import retrofit2.HttpException;

import stream.BodySource;

/**
 * Error adapter that parses error bodies with the call's own response type, accepting both legacy
 * and newer error shapes.
 */
public final class ErrorCallAdapterFactory extends CallAdapters.CallAdapterFactory {

    public final class ErrorCallAdapter implements CallAdapters
    {
        public final CallAdapters delegate;

        @Override
        public final Type responseType()
        {
            return delegate.responseType();
        }

        @Override
        public final Object adapt(RestCall call)
        {
            Object adapted = delegate.adapt(call);
            Object result;
            // Single, completable and observable results each get an error-resume step; other
            // result types fail immediately with an unsupported-type error.
            if (adapted instanceof io.reactivex.o_2)
            {
                ViewMappers flatMapper = new ViewMappers(2, this);
                SingleFlatMap flatMap = new SingleFlatMap<>((io.reactivex.o_2) adapted, flatMapper);
                result = new SingleResumeNext<>(flatMap, new DispatchingListener(8, this));
            } else
            if (adapted instanceof io.reactivex.a_2)
            {
                CallbackDispatcher resumeFunction = new CallbackDispatcher(11, this);
                result = new CompletableResumeNext((io.reactivex.a_2) adapted, resumeFunction);
            } else
            if (adapted instanceof io.reactivex.k_2)
            {
                io.reactivex.k_2 observable = ((io.reactivex.k_2) adapted).b(new MultiCallbackHandler(4, this));
                ErrorMapper errorMapper = new ErrorMapper(this);
                result = new io.reactivex.internal.operators.observable.m_2<>(observable, errorMapper);
            } else
            {
                result = io.reactivex.k_2.a(new Exception("Observable Type not supported"));
            }
            return result;
        }

        public final Exception mapError(Throwable throwable)
        {
            if (throwable instanceof IOException)
            {
                return (IOException) throwable;
            }
            if (throwable instanceof HttpException)
            {
                // A failure while parsing the body is returned in place of the HttpException.
                try
                {
                    InternalServerException serverException = parseError(((HttpException) throwable).b.c, delegate.responseType());
                    if (serverException == null)
                    {
                        return (HttpException) throwable;
                    }
                    return serverException;
                }
                catch (Exception exception)
                {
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

        public ErrorCallAdapter(RxAdapter rxAdapter)
        {
            super();
            delegate = rxAdapter;
        }

        /**
         * Reads the body as the declared response type; returns null when the body has no message,
         * so the HttpException is kept. Parse errors propagate to the caller.
         */
        public static InternalServerException parseError(HttpBody response, Type type)
            throws Exception
        {
            com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
            com.squareup.moshi.JsonAdapter adapter =
                builder.build()
                    .adapter(type, Util.NO_ANNOTATIONS, null);
            BodySource source = response.source();
            Object error = adapter.fromJson(com.squareup.moshi.JsonReader.of(source));
            // A legacy error needs a non-empty item message; the newer shape needs a non-empty
            // top-level message. Other types yield null.
            if (error != null) {
                if (error instanceof AbstractLegacyError) {
                    LegacyErrorItem errorItem = ((AbstractLegacyError) error).error;
                    if (errorItem != null
                        && !IDusCommonUtil.isEmptyValue(errorItem.getMessage()))
                        return new LegacyInternalServerException(errorItem);
                } else if (error instanceof AbstractError) {
                    AbstractError abstractError = (AbstractError) error;
                    if (!IDusCommonUtil.isEmptyValue(abstractError.message))
                        return new NewInternalServerException(abstractError);
                }
            }
            return null;
        }
    }

    public final RxAdapterFactory delegateFactory = new RxAdapterFactory(true);

    @Override
    public final CallAdapters get(Type type, Annotation[] annotationArr, RestClient client)
    {
        return new ErrorCallAdapter((RxAdapter) delegateFactory.get(type, annotationArr, client));
    }

}
