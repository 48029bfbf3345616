package single;

import app.inject.Provider;

/**
 * Holds the one dependency provider a view model factory reads (the screen's use case group).
 */
public final class SingleDependencyHolder {
    public final Provider provider;

    public SingleDependencyHolder(Provider provider) {
        this.provider = provider;
    }
}
