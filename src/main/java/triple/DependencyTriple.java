package triple;

import app.inject.Provider;

/**
 * Holds the three providers an assisted view-model factory reads on each create, in the order the
 * injector passes them.
 */
public final class DependencyTriple {
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public DependencyTriple(Provider first, Provider second, Provider third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
