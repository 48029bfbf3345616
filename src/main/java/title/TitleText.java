package title;

import app.inject.Provider;

/**
 * A screen view model's two dependency providers, as the generated injectors pair them (order detail: the
 * use case group and the string provider; exhibition detail: the dependency group and the context provider).
 * The factories read both on each create.
 */
public final class TitleText {
    public final Provider<?> first;
    public final Provider<?> second;

    public TitleText(Provider<?> first, Provider<?> second) {
        this.first = first;
        this.second = second;
    }
}
