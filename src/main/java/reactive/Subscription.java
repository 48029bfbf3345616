/*
 * Handle that a subscriber uses to request more items or cancel the stream.
 */
package reactive;

public interface Subscription {

    void request(long amount);

    void cancel();
}
