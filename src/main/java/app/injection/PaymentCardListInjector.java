package app.injection;

import injection.AppComponent;

import app.payment.cardlist.PaymentCardListViewModel;
import app.payment.cardlist.PaymentCardUseCase;
import brireto.DependencyProvider;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity;

/**
 * Injects PaymentCardListActivity (ActivityInjectorFactory4 case 6) with the activity injector and the
 * view-model factory: the card use case over MiscApi and the card-list string provider
 * (brireto.DependencyProvider kind 9 over the context).
 */
public final class PaymentCardListInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider viewModelProvider;

    public PaymentCardListInjector(AppComponent appComponent) {
        this.component = appComponent;
        app.inject.Provider<PaymentCardUseCase> useCase = () -> new PaymentCardUseCase(appComponent.miscApiProvider.get());
        viewModelProvider = new CachingProvider(2, new PaymentCardListViewModelFactoryImpl(useCase,
                new DependencyProvider(appComponent.contextProvider, 9)));
    }

    @Override
    public final void inject(Object instance) {
        PaymentCardListActivity activity = (PaymentCardListActivity) instance;
        activity.androidInjector = component.activityInjector();
        activity.viewModelFactory = (PaymentCardListViewModel.Factory) viewModelProvider.get();
    }
}
