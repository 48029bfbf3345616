/*
 * Receives a stream's subscription handle, its values, and an error or completion signal.
 */
package reactive;

public interface Subscriber<T> {

    public void onSubscribe(final Subscription subscription);

    public void onNext(final T result);

    public void onError(final Throwable error);

    public void onComplete();
}
