/*
 * Two-argument callback with no return value. RegistrationApiCall calls it with the client and the
 * task source.
 */
package app.dispatch5;

public interface ThrowingBiConsumer<T, U> {
    void accept(T t, U u);
}
