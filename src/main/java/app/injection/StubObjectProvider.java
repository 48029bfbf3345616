package app.injection;

/**
 * A provider that will always provide an object.
 */
public final class StubObjectProvider implements app.inject.Provider<Object> {
  @Override
  public final Object get() {
    // Builds a new factory on every call, with fixed id 0.
    return new BottomSheetInjectorFactory(0);
  }
}
