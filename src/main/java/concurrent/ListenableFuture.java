package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * {@link Future} có thể đăng ký listener chạy trên một {@link Executor}.
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * The given executor decides which thread runs the listener.
     */
    void addListener(Runnable listener, Executor executor);
}
