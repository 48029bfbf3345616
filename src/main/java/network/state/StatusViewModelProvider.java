package network.state;

import addresslist.RecentlyViewedRepository;
import app.photoreview.ReviewTextProvider;
import bundle.DependencyPair;
import coupon.track.CouponSentTracker;
import telriro.TelriRoSharedState;

/**
 * The sent-coupon list's view model factory over the injector's pair: primary the use-case pair (source the
 * coupon list holder, target the coupon action holder), secondary the string provider. A new view model, with
 * the providers' current values, on every create().
 */
public final class StatusViewModelProvider implements StatusViewModel.Factory {
    public final DependencyPair dependencies;

    public StatusViewModelProvider(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final StatusViewModel create(TelriRoSharedState sharedViewModel, CouponSentTracker logService) {
        RecentlyViewedRepository useCase = (RecentlyViewedRepository) dependencies.primary.get();
        ReviewTextProvider stringProvider = (ReviewTextProvider) dependencies.secondary.get();
        return new StatusViewModel(sharedViewModel, useCase, stringProvider, logService);
    }
}
