package group;

import app.inject.Provider;

/**
 * Three providers a view-model factory reads on each create, with the kind the generated injector gave the group.
 * Kind 6 (the magazine home): first its use cases, second its screen string provider, third its magazine string
 * provider.
 */
public final class DependencyGroup {
    public final int kind;
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public DependencyGroup(int kind, Provider first, Provider second, Provider third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
