package app.injection;

import injection.AppComponent;

import api2.GiftCardApi;
import dagger.android.AndroidInjector;
import app.giftcard.ui.GiftCardListFragment;
import app.inject2.ButtonViewModel;
import app.provider.CrashlyticsHelper;
import giftcard.ReceivedGiftCardRepository;
import giftcard.SentGiftCardRepository;
import giftlog.GiftCardListLogger;

/**
 * Builds the fragment injector of {@link GiftCardListFragment}: the dispatching injector, the list's log service
 * factory and its view model factory (the received and the sent gift card repositories over the gift card API).
 */
public final class GiftCardListFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public GiftCardListFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((GiftCardListFragment) instance).getClass();
        // A new injector per call.
        return target -> {
            GiftCardListFragment fragment = (GiftCardListFragment) target;
            fragment.androidInjector = this.component.activityInjector();
            fragment.logServiceFactory = GiftCardListLogger::new;
            fragment.viewModelFactory = (listType, logService) -> {
                GiftCardApi api = this.component.giftCardApiProvider.get();
                return new ButtonViewModel(listType, new CrashlyticsHelper(new ReceivedGiftCardRepository(api), new SentGiftCardRepository(api)), logService);
            };
        };
    }
}
