package app.inject;

import app.provider.BaseProvider;

/**
 * Creates or returns instances of type {@code T}.
 */
public interface Provider<T> extends BaseProvider<T> {
}
