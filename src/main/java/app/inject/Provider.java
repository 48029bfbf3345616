package app.inject;

/**
 * Creates or returns instances of type {@code T}.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
