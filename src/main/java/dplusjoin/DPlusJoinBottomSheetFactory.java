package dplusjoin;

import app.dplus.bottomsheet.DplusBottomSheetViewModel;
import app.dplus.domain.DplusUseCase;
import app.inject.Provider;
import app.log.page.CartViewModel2;
import app.resources.ResourceStringProvider;
import com.google.android.gms.internal.ads.pz_2;

/**
 * The D+ join sheet's view-model factory (DPlusJoinBottomSheet.viewModelFactory): the log service comes from the
 * sheet; slot a of the provider pair gives the string provider, slot b the D+ use case.
 */
public final class DPlusJoinBottomSheetFactory implements DplusBottomSheetViewModel.Factory {
    private final pz_2 providers;

    public DPlusJoinBottomSheetFactory(pz_2 providers) {
        this.providers = providers;
    }

    @Override
    public DplusBottomSheetViewModel create(CartViewModel2 logService) {
        return new DplusBottomSheetViewModel((ResourceStringProvider) ((Provider) providers.a).get(), (DplusUseCase) ((Provider) providers.b).get(), logService);
    }
}
