/*
 * Callback pair for a future: onSuccess gets the value, onFailure gets the error.
 */
package concurrent;

public interface FutureCallback<V> {

    void onSuccess(V result);

    void onFailure(Throwable t);
}
