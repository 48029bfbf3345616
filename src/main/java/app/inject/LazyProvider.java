package app.inject;

/**
 * Wraps a {@link Provider} and caches the value returned from the wrapped {@link Provider}.
 */
public final class LazyProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();
  /**
   * The wrapped provider; cleared once its value has been cached.
   */
  public volatile Provider<T> delegate;
  /**
   * Holds UNINITIALIZED until the first get() finishes, then the delegate's result, which may be
   * null.
   */
  public volatile Object instance;

  /**
   * Wraps a provider at most once, so wrapping an existing LazyProvider returns it unchanged
   * rather than nesting two caches.
   */
  public static <T> Provider<T> of(Provider<T> delegate) {
    if (delegate instanceof LazyProvider) {
      // already wrapped
      return delegate;
    }

    LazyProvider<T> lazy = new LazyProvider<>();
    lazy.instance = UNINITIALIZED;
    lazy.delegate = delegate;
    return lazy;
  }

  @Override
  public final T get() {
    // Checked once outside the lock so that calls after initialisation read the volatile field
    // without synchronising.
    if (instance == UNINITIALIZED) {
      synchronized (this) {
        if (instance == UNINITIALIZED) {
          T t = delegate.get();
          // The delegate can call back into this provider on the same thread and set instance
          // first, because the lock is reentrant; a second, different result is rejected rather
          // than overwritten.
          if (instance != UNINITIALIZED && instance != t) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + instance
                    + " & "
                    + t
                    + ". This is likely due to a circular dependency.");
          }
          // Set before delegate is cleared, so a thread that sees instance set never dereferences
          // the null delegate.
          instance = t;
          // Null out the reference to the delegate, so the Object may be GC'd.
          delegate = null;
        }
      }
    }
    @SuppressWarnings("unchecked") // If the code above ran, instance has the type of the provider.
    T t = (T) instance;
    return t;
  }
}
