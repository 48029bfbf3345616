package telriro;

import app.datepicker.ForwardingAdapter;
import couponshared.CouponUseCase;
import javax.inject.Provider;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.log.SelvaRiaService;
import couponshared.CouponSharedViewModel;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.viewmodel.CouponViewModel;

/**
 * The assisted factory of the coupon screen's CouponViewModel: the adapter wraps the provider of the
 * coupon use case; the screen passes its shared view model and log service.
 */
public final class TelriRoFactoryImpl implements CouponViewModel.ViewModelFactory {
    private final ForwardingAdapter useCaseProvider;

    public TelriRoFactoryImpl(ForwardingAdapter useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public CouponViewModel create(CouponSharedViewModel sharedViewModel, SelvaRiaService logService) {
        return new CouponViewModel(
                (CouponUseCase) ((Provider<?>) this.useCaseProvider.getWrapped()).get(),
                sharedViewModel,
                logService);
    }
}
