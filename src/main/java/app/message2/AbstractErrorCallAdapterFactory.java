package app.message2;

import androidx.camera.core.impl.f0_2;

import app.dispatch.DelegatingCallback;
import app.dispatch.IndexedCallback;
import app.dispatch.IndexedMapper;

import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.common.exception.UnknownApiCallException;

import net.HttpBody;

import rest.CallAdapters;
import rest.RestCall;
import rest.RestClient;
import rest.rx.RxAdapter;
import rest.rx.RxAdapterFactory;

import retrofit2.HttpException;

/**
 * Call adapter factory that wraps the Rx adapter so server error bodies become
 * InternalServerException through the subclass's parseError.
 */
public abstract class AbstractErrorCallAdapterFactory extends CallAdapters.CallAdapterFactory {
    public final RxAdapterFactory delegateFactory = new RxAdapterFactory(true);

    public final class AbstractErrorCallAdapter implements CallAdapters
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
            // Single, completable and observable results each get an error-resume step; any other
            // result type becomes an observable that fails immediately.
            if (adapted instanceof io.reactivex.o_2)
            {
                SingleFlatMap flatMap = new SingleFlatMap<>((io.reactivex.o_2) adapted, new f0_2(4, this));
                result = new SingleResumeNext<>(flatMap, new DelegatingCallback(9, this));
            } else
            if (adapted instanceof io.reactivex.a_2)
            {
                IndexedCallback resumeFunction = new IndexedCallback(9, this);
                result = new CompletableResumeNext((io.reactivex.a_2) adapted, resumeFunction);
            } else
            if (adapted instanceof io.reactivex.k_2)
            {
                io.reactivex.k_2 observable = ((io.reactivex.k_2) adapted).b(new IndexedMapper(9, this));
                ErrorMapFunction errorMapFunction = new ErrorMapFunction(this);
                result = new io.reactivex.internal.operators.observable.m_2<>(observable, errorMapFunction);
            } else
            {
                result = io.reactivex.k_2.a(new Exception("Observable Type not supported"));
            }
            return result;
        }

        /**
         * I/O errors and errors that are already exceptions pass through unchanged; only HTTP
         * errors with a parsable body are replaced.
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
                HttpBody errorBody = httpException.b.c;
                InternalServerException serverException = AbstractErrorCallAdapterFactory.this.parseError(errorBody);
                // A body that parseError cannot turn into a server exception keeps the original
                // HttpException.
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

        public AbstractErrorCallAdapter(RxAdapter rxAdapter)
        {
            super();
            delegate = rxAdapter;
        }
    }

    public AbstractErrorCallAdapterFactory()
    {
    }

    public abstract InternalServerException parseError(HttpBody body);

    public abstract io.reactivex.k_2<?> toErrorObservable(Object obj);

    @Override
    public final CallAdapters get(Type type, Annotation[] annotations, RestClient client)
    {
        return new AbstractErrorCallAdapter((RxAdapter) delegateFactory.get(type, annotations, client));
    }

}
