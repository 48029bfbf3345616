package sentgiftviewmodel;

import app.gift.lanretor.GiftLanreTorLogger;
import app.inject.Provider;
import gift.detail.GiftDetailSpacing;
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider;
import lanretor.PrilaRenViewModel;
import usecase.GiftOccasionViewModel;

/**
 * PrilaRenViewModel.Factory (PrilaRenActivityMembersInjector, the sent gift detail): the activity passes the order number
 * and its logger; the use case, the strings and the spacing come from the injector's three providers on each create,
 * in the view model's constructor order.
 */
public final class PrilaRenViewModelFactory implements PrilaRenViewModel.Factory {
    public final Provider useCase;
    public final Provider stringProvider;
    public final Provider itemDimension;

    public PrilaRenViewModelFactory(Provider useCase, Provider stringProvider, Provider itemDimension) {
        this.useCase = useCase;
        this.stringProvider = stringProvider;
        this.itemDimension = itemDimension;
    }

    @Override
    public PrilaRenViewModel create(String orderNumber, GiftLanreTorLogger logService) {
        return new PrilaRenViewModel(orderNumber, (GiftOccasionViewModel) useCase.get(), logService,
                (PrilaRenStringProvider) stringProvider.get(), (GiftDetailSpacing) itemDimension.get());
    }
}
