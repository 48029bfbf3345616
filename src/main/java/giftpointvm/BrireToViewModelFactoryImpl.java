package giftpointvm;

import app.gift.point.BrireToSharedViewModel;
import app.gift.point.BrireToViewModel;
import app.inject.Provider;
import com.google.android.gms.internal.ads.qn0_2;
import cydalio.BrireToActionHandler;
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToStringProvider;
import usecase.GiftPointUseCase;

/**
 * Factory of the gift point screen's view model: shared view model and logger come from the caller;
 * the holder keeps the use case's provider in b and the string provider's in c, both asked anew on
 * every create.
 */
public final class BrireToViewModelFactoryImpl implements BrireToViewModel.BrireToViewModelFactory {
    public final qn0_2 dependencies;

    public BrireToViewModelFactoryImpl(qn0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final BrireToViewModel create(BrireToSharedViewModel sharedViewModel, BrireToActionHandler logService) {
        return new BrireToViewModel(sharedViewModel, (GiftPointUseCase) ((Provider<?>) this.dependencies.b).get(),
                (BrireToStringProvider) ((Provider<?>) this.dependencies.c).get(), logService);
    }
}
