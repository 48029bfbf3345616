/*
 * Injects a GiftListFragment, the target MultiInjectorFactory maps to index 3. The constructor
 * builds a gift list tracker factory and a view-model factory whose use cases come from two
 * wrappers over the gift API provider, and keeps each in a CachingProvider. inject hands both,
 * along with the activity injector, to the fragment.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import app.gift.list.GiftListTracker;
import app.giftlist.log.GiftListTrackerFactoryImpl;
import app.giftlist.viewmodel.GiftListUseCases;
import app.gift.list2.GiftListViewModel;
import app.giftlist.viewmodel.GiftListViewModelFactoryImpl;
import app.compose.form.StringProvider;
import app.switches.ModelProviderSwitch;
import app.switches.UseCaseProviderSwitch;
import dagger.android.AndroidInjector;
import gift.list.ui.GiftListFragment;

public final class SpecialInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public SpecialInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new GiftListTrackerFactoryImpl());
        GiftListViewModelFactoryImpl factory = new GiftListViewModelFactoryImpl(new StringProvider(new GiftListUseCases(new UseCaseProviderSwitch(component.giftApiProvider, 6), new ModelProviderSwitch(component.giftApiProvider, 6), 0)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate of another type throws ClassCastException before anything is set.
        GiftListFragment fragment = (GiftListFragment) candidate;
        fragment.androidInjector = this.component.activityInjector();
        // Unlike the other injectors, the tracker factory is passed through the fragment's
        // setArgsFactory method instead of a direct field write, so whatever that setter does runs
        // during injection.
        fragment.setArgsFactory((GiftListTracker.Factory) this.firstProvider.instance);
        fragment.viewModelFactory = (GiftListViewModel.Factory) this.secondProvider.instance;
    }
}
