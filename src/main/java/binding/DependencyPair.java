package binding;

import app.inject.Provider;

/**
 * The two providers an assisted view-model factory reads on each create, with the kind the generated injector
 * gave the pair. Kind 5 (the search result list): primary its string provider, secondary its use cases.
 */
public final class DependencyPair {
    public final Provider primary;
    public final Provider secondary;
    public final int kind;

    public DependencyPair(Provider primary, Provider secondary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }
}
