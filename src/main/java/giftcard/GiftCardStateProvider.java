package giftcard;

import app.affiliate.ValueWrapper;
import app.context.ContextProvider;
import app.giftcard.DorveZoViewModel;
import app.inject.Provider;
import com.google.android.gms.internal.ads.z31_2;
import coupon.tracking.DaltaRaTracker;
import recommendation.engraving.StateHolder;

/**
 * The limited coupon tab's view model factory (DaltaRaFragment): the held triple gives the use case bundle
 * (primary), the string provider (secondary) and the context provider (tertiary), read on each create.
 */
public final class GiftCardStateProvider implements DorveZoViewModel.ViewModelFactory {
    public final StateHolder dependencies;

    public GiftCardStateProvider(StateHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DorveZoViewModel create(DaltaRaTracker logService) {
        return new DorveZoViewModel(
                (z31_2) ((Provider<?>) this.dependencies.getPrimary()).get(),
                (ValueWrapper) ((Provider<?>) this.dependencies.getSecondary()).get(),
                (ContextProvider) ((Provider<?>) this.dependencies.getTertiary()).get(),
                logService);
    }
}
