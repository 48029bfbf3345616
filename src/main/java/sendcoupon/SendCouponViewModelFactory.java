package sendcoupon;

import app.photoreview.ReviewTextProvider;
import composite.UseCaseTrackerPair;
import couponsend.CouponSendInfo;
import domain.StatusUseCase;
import ui.status.StatusViewModel;

/**
 * The coupon send screen's view-model factory (SendCouponActivity.viewModelFactory): each create reads the pair's
 * providers - the coupon status use case and the text provider - and builds the view model for the coupon with the
 * screen's log service.
 */
public final class SendCouponViewModelFactory implements StatusViewModel.Factory {
    public final UseCaseTrackerPair dependencies;

    public SendCouponViewModelFactory(UseCaseTrackerPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final StatusViewModel create(int itemId, CouponSendInfo logService) {
        return new StatusViewModel(itemId, (StatusUseCase) this.dependencies.useCaseProvider.get(),
                (ReviewTextProvider) this.dependencies.textProvider.get(), logService);
    }
}
