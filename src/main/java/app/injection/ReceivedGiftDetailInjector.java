/*
 * Gives a ReceivedGiftDetailActivity its tracker factory, view-model factory and activity
 * injector. The two factories are created once in the constructor inside CachingProvider instances
 * and read back from their instance fields on each inject.
 */
package app.injection;

import app.gift.detail.GiftGivenDetailTracker;
import injection.AppComponent;

import brireto.DependencyProvider;
import cache.CachingProvider;
import app.receivedgift.log.ReceivedGiftDetailTrackerFactoryImpl;
import app.gift.received.ReceivedGiftDetailViewModel;
import app.receivedgift.viewmodel.ReceivedGiftDetailViewModelFactoryImpl;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity;

public final class ReceivedGiftDetailInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public ReceivedGiftDetailInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new ReceivedGiftDetailTrackerFactoryImpl());
        // The gift API feeds both slots of the received-gift use-case pair (the factory builds the pair the view model reads).
        ReceivedGiftDetailViewModelFactoryImpl factory = new ReceivedGiftDetailViewModelFactoryImpl(component.giftApiProvider, new DependencyProvider(component.contextProvider, 10));
        // The factory stored here received the gift API provider unwrapped, while only the context
        // provider was wrapped, in a DependencyProvider.
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate that is not a ReceivedGiftDetailActivity fails this cast. The tracker
        // factory is typed as GiftGivenDetailTracker.Factory for the detailFactory field.
        ReceivedGiftDetailActivity activity = (ReceivedGiftDetailActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.detailFactory = (GiftGivenDetailTracker.Factory) this.firstProvider.instance;
        activity.viewModelFactory = (ReceivedGiftDetailViewModel.Factory) this.secondProvider.instance;
    }
}
