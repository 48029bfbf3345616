package app.injection;

import app.gift.detail.GiftGivenDetailTracker;
import injection.AppComponent;

import app.camera.CameraViewModel;
import brireto.DependencyProvider;
import cache.CachingProvider;
import app.holders.IndexedHolder;
import app.factory.ProviderFactory;
import app.receivedgift.log.ReceivedGiftDetailTrackerFactoryImpl;
import app.gift.received.ReceivedGiftDetailViewModel;
import app.receivedgift.viewmodel.ReceivedGiftDetailViewModelFactoryImpl;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity;

/**
 * Both factories are created in the constructor and shared by every activity this injector fills.
 */
public final class ReceivedGiftDetailInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public ReceivedGiftDetailInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new ReceivedGiftDetailTrackerFactoryImpl());
        // The gift API provider is used twice with different integers (4 and 5), so the two slots
        // receive different dependencies from the same source.
        ReceivedGiftDetailViewModelFactoryImpl factory = new ReceivedGiftDetailViewModelFactoryImpl(new IndexedHolder(new CameraViewModel(new ProviderFactory(component.giftApiProvider, 4), new ProviderFactory(component.giftApiProvider, 5), 1), 12, new DependencyProvider(component.contextProvider, 10)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        ReceivedGiftDetailActivity activity = (ReceivedGiftDetailActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        // The tracker factory goes into the field named detailFactory; the names of target fields
        // do not follow one pattern across screens.
        activity.detailFactory = (GiftGivenDetailTracker.Factory) this.firstProvider.instance;
        activity.viewModelFactory = (ReceivedGiftDetailViewModel.Factory) this.secondProvider.instance;
    }
}
