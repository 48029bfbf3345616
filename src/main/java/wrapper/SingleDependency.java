package wrapper;

import app.inject.Provider;

/**
 * Wraps the one provider a view-model factory reads on each create (the anniversary detail sheet: its use-case group).
 */
public final class SingleDependency implements Provider {
    public final Provider dependency;

    public SingleDependency(Provider dependency) {
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        return this.dependency.get();
    }
}
