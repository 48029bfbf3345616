package brireto;

import android.content.Context;

import api2.GiftApi;
import app.elmetia.ElmeTiaViewModel;
import app.gift.point.BrireToSharedViewModel;
import app.inject.Provider;

/**
 * BrireToViewModel.Factory for CyneRenFragment (CyneRenInjector): the fragment passes the shared view model and the
 * page's log observer, the component's gift API and context providers give the rest on each create.
 */
public final class BrireToViewModelFactoryImpl implements BrireToViewModel.Factory {
    public final Provider<GiftApi> giftApiProvider;
    public final Provider<Context> contextProvider;

    public BrireToViewModelFactoryImpl(Provider<GiftApi> giftApiProvider, Provider<Context> contextProvider) {
        this.giftApiProvider = giftApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public BrireToViewModel create(BrireToSharedViewModel sharedViewModel, ElmeTiaViewModel logService) {
        return new BrireToViewModel(sharedViewModel, logService, giftApiProvider.get(), contextProvider.get());
    }
}
