package app.injection;

import app.inject.Provider;
import app.payment.cardlist.PaymentCardListViewModel;
import app.payment.cardlist.PaymentCardUseCase;
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider;

/**
 * Builds PaymentCardListActivity's view model from the card use case and the card-list string provider.
 */
public final class PaymentCardListViewModelFactoryImpl implements PaymentCardListViewModel.Factory {
    private final Provider useCaseProvider;
    private final Provider stringProvider;

    public PaymentCardListViewModelFactoryImpl(Provider useCaseProvider, Provider stringProvider) {
        this.useCaseProvider = useCaseProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public PaymentCardListViewModel create() {
        return new PaymentCardListViewModel((PaymentCardUseCase) useCaseProvider.get(), (PaymentCardListStringProvider) stringProvider.get());
    }
}
