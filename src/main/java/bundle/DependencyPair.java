package bundle;

import app.inject.Provider;

/**
 * The two providers an assisted view-model factory reads on each create: primary yields the
 * screen's use cases, secondary its string or bridge dependency. What each yields depends on the
 * injector that built the pair.
 */
public final class DependencyPair {
    public final Provider primary;
    public final Provider secondary;

    public DependencyPair(Provider primary, Provider secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
