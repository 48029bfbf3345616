package composite;

import app.inject.Provider;

/**
 * A screen's use cases paired with its context-backed text provider, both read by the view-model factory on each
 * create (the coupon send screen: UseCasePair kind 1 and its ReviewTextProvider).
 */
public final class UseCaseTrackerPair {
    public final Provider useCaseProvider;
    public final Provider textProvider;

    public UseCaseTrackerPair(Provider useCaseProvider, Provider textProvider) {
        this.useCaseProvider = useCaseProvider;
        this.textProvider = textProvider;
    }
}
