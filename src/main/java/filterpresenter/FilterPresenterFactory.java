package filterpresenter;

import app.inject.Provider;
import app.util.holder.ObjectHolder;

/**
 * Provider of an {@link ObjectHolder} of the given kind over the value its provider yields (the
 * written review list's use case: kind 1 over the review API holder); a new holder on every get.
 */
public final class FilterPresenterFactory implements Provider<ObjectHolder> {
    public final javax.inject.Provider<?> provider;
    public final int kind;

    public FilterPresenterFactory(javax.inject.Provider<?> provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final ObjectHolder get() {
        return new ObjectHolder(kind, provider.get());
    }
}
