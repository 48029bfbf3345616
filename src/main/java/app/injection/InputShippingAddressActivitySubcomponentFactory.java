package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity;
import app.address2.AddressInputViewModel;
import app.data.account.AccountRepository;
import app.shipping.inputaddress.ContextStringProvider;
import app.shippingusecase.AddressUseCase;
import shipping.address.AddressPageTracker;

/**
 * Builds the activity injector of {@link InputShippingAddressActivity}: the dispatching injector, the view model
 * factory and the page tracker factory.
 */
public final class InputShippingAddressActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public InputShippingAddressActivitySubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((InputShippingAddressActivity) instance).getClass();
        // A new injector per call. Besides the dispatching injector (for the screens it hosts), the screen takes its
        // view model factory and its page tracker factory.
        return target -> {
            InputShippingAddressActivity activity = (InputShippingAddressActivity) target;
            activity.androidInjector = this.component.activityInjector();
            activity.viewModelFactory = (address, isDefault, logService) -> {
                // AddressUseCase: the repository whose UserApi updates a stored address, and the one that adds one.
                AccountRepository accounts = new AccountRepository(this.component.userApiProvider.get());
                return new AddressInputViewModel(new AddressUseCase(accounts, accounts),
                        new ContextStringProvider(activity), address, isDefault, logService);
            };
            activity.addressSearchFactory = AddressPageTracker::new;
        };
    }
}
