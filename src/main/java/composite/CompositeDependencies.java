package composite;

import app.inject.Provider;

/**
 * A screen view model's two dependency providers, as the generated injectors pair them (viral product detail: the
 * product operations and the favourite use case; gift card checkout: the context use case and the use case group).
 * The view model factories read both on each create.
 */
public final class CompositeDependencies {
    public final Provider<?> first;
    public final Provider<?> second;

    public CompositeDependencies(Provider<?> first, Provider<?> second) {
        this.first = first;
        this.second = second;
    }
}
