package app.viewmodelproviders;

import app.inject.Provider;

/**
 * The comment sheet view model's two dependency providers: the use case group and the string provider,
 * read by CommentViewModelFactoryImpl on each create.
 */
public final class CommentViewModelProvider {
    public final Provider<?> useCaseProvider;
    public final Provider<?> stringProvider;

    public CommentViewModelProvider(Provider<?> useCaseProvider, Provider<?> stringProvider) {
        this.useCaseProvider = useCaseProvider;
        this.stringProvider = stringProvider;
    }
}
