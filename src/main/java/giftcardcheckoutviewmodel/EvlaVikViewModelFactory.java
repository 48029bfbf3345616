package giftcardcheckoutviewmodel;

import brivolio.EvlaVikScreen;
import com.google.android.gms.internal.ads.u41;
import composite.CompositeDependencies;
import evlavik.CheckoutViewModel;
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider;

/**
 * The gift card checkout view model factory: the held pair gives the string provider (first) and
 * the use case group (second) for each new view model.
 */
public final class EvlaVikViewModelFactory implements CheckoutViewModel.Factory {
    public final CompositeDependencies dependencies;

    public EvlaVikViewModelFactory(CompositeDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CheckoutViewModel create(EvlaVikScreen screen) {
        return new CheckoutViewModel(
                (EvlaVikStringProvider) this.dependencies.first.get(),
                (u41) this.dependencies.second.get(),
                screen);
    }
}
