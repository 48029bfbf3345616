/*
 * Wraps each adapter that Retrofit's RxJava2CallAdapterFactory produces, so results and failures
 * pass through two hooks that subclasses supply. For Single and Observable calls, each emitted
 * body goes through toErrorObservable, which can turn a successful response into an error. For
 * Single, Completable and Observable calls, failures go through mapError, which asks parseError to
 * build an InternalServerException from the body of an HttpException. get hands out a wrapper only
 * when the Rx factory accepts the return type.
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

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.common.exception.UnknownApiCallException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

import retrofit2.HttpException;

public abstract class AbstractErrorCallAdapterFactory extends CallAdapter.Factory {
    /**
     * createAsync makes the delegate adapters run calls with Call.enqueue instead of a blocking
     * execute on the subscribing thread.
     */
    public final RxJava2CallAdapterFactory delegateFactory = RxJava2CallAdapterFactory.createAsync();

    /**
     * Decorates one delegate adapter; responseType is forwarded unchanged so Retrofit still
     * converts the body to the type the delegate expects.
     */
    public final class AbstractErrorCallAdapter implements CallAdapter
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
            // The delegate's stream is only wrapped here; no request starts until something
            // subscribes.
            Object adapted = delegate.adapt(call);
            Object result;
            if (adapted instanceof Single)
            {
                // singleOrError needs toErrorObservable to emit exactly one item or an error; zero
                // items end in NoSuchElementException and several in IllegalArgumentException,
                // which mapError then passes through unchanged.
                SingleFlatMap flatMap = new SingleFlatMap<>((Single<Object>) adapted, value -> toErrorObservable(value).singleOrError());
                result = new SingleResumeNext<>(flatMap, throwable -> Single.error(mapError((Throwable) throwable)));
            } else
            if (adapted instanceof Completable)
            {
                // A Completable has no body to inspect, so only its error is mapped.
                io.reactivex.functions.Function<Throwable, Completable> resumeFunction = throwable -> Completable.error(mapError(throwable));
                result = new CompletableResumeNext((Completable) adapted, resumeFunction);
            } else
            if (adapted instanceof Observable)
            {
                Observable<Object> observable = ((Observable<Object>) adapted).flatMap(value -> toErrorObservable(value));
                ErrorMapFunction errorMapFunction = new ErrorMapFunction(this);
                // Passing false lets non-Exception throwables reach ErrorMapFunction as well, so
                // mapError can wrap them in UnknownApiCallException.
                result = new ObservableOnErrorNext<>(observable, errorMapFunction, false);
            } else
            {
                // Any other adapted type, such as a Flowable or Maybe, is replaced by an
                // Observable that only signals this error.
                result = Observable.error(new Exception("Observable Type not supported"));
            }
            return result;
        }

        /**
         * IOExceptions and other Exceptions come back unchanged, an HttpException becomes the
         * subclass's parsed server error when parseError returns one, and any other Throwable is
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
                HttpException httpException = (HttpException) throwable;
                ResponseBody errorBody = httpException.response().errorBody();
                // parseError reads the error body's source; a null result means the body held no
                // usable error, and the HttpException itself is kept.
                InternalServerException serverException = AbstractErrorCallAdapterFactory.this.parseError(errorBody);
                if (serverException == null)
                {
                    return httpException;
                }
                return serverException;
            }
            if (throwable instanceof Exception)
            {
                return (Exception) throwable;
            } else
            {
                return new UnknownApiCallException(throwable);
            }
        }

        public AbstractErrorCallAdapter(CallAdapter rxAdapter)
        {
            super();
            delegate = rxAdapter;
        }
    }

    public AbstractErrorCallAdapterFactory()
    {
    }

    /**
     * Returns the server error described by an HTTP error body, or null to keep the original
     * HttpException.
     */
    public abstract InternalServerException parseError(ResponseBody body);

    /**
     * Receives each body emitted by a Single or Observable call and returns a stream that re-emits
     * it or fails; for Single calls it must emit exactly one item.
     */
    public abstract Observable<?> toErrorObservable(Object obj);

    @Override
    public final CallAdapter get(Type type, Annotation[] annotations, Retrofit client)
    {
        // A type the Rx factory does not adapt (a suspend method's Call) is left to the next factory, as Retrofit asks.
        CallAdapter delegate = (CallAdapter) delegateFactory.get(type, annotations, client);
        return delegate == null ? null : new AbstractErrorCallAdapter(delegate);
    }

}
