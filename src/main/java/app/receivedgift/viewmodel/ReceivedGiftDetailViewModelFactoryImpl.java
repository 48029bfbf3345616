package app.receivedgift.viewmodel;

import api.holders.ApiHolderB;
import api.holders.ApiHolderE;
import api2.GiftApi;
import app.gift.detail.GiftGivenDetailTracker;
import app.gift.received.ReceivedGiftDetailViewModel;
import app.holder.ProxyHolder;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailStringProvider;

/**
 * ReceivedGiftDetailViewModel.Factory (ReceivedGiftDetailInjector): the activity supplies the tracker; the use-case
 * holder is the received-gift pair of ProxyHolder (kind 4: the detail api holder as primary, which the view model
 * loads the gift from, and the receive api holder), both over the component's gift API, and the string provider
 * comes from brireto.DependencyProvider kind 10. A new view model on every create.
 */
public final class ReceivedGiftDetailViewModelFactoryImpl implements ReceivedGiftDetailViewModel.Factory {
    public final Provider<GiftApi> giftApiProvider;
    public final Provider stringProvider;

    public ReceivedGiftDetailViewModelFactoryImpl(Provider<GiftApi> giftApiProvider, Provider stringProvider) {
        this.giftApiProvider = giftApiProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public ReceivedGiftDetailViewModel create(GiftGivenDetailTracker logService) {
        GiftApi api = giftApiProvider.get();
        return new ReceivedGiftDetailViewModel(new ProxyHolder(new ApiHolderB(api), new ApiHolderE(api)), logService,
                (ReceivedGiftDetailStringProvider) stringProvider.get());
    }
}
