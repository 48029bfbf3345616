/*
 * Builds, once per injector, five holders for the factories of the trial main screen and assigns
 * all five on each inject. Three factories take no inputs or are constructor references. The other
 * two each get their own switching provider built from the trial API provider. inject reads the
 * holders in order from first to fifth, casting each value to its field's type.
 */
package app.injection;

import lantevik.myactivity.viewmodel.TrialActivityViewModel;
import injection.AppComponent;

import api2.LanteVikApi;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity;
import mytrial.MyTrialViewModelFactory;
import app.talk.lantevik.LanteVikListPresenter;
import app.evreza.LanteVikMainViewModel;
import app.evreza.LanteVikMainViewModelFactory;
import availabletrial.AvailableTrialViewModel;
import trialsearch.TrialSearchViewModelFactory;
import trialtab.TrialTabTracker;
import trial.tracking.LanteVikTracker;

// Injects LanteVikMainActivity with the activity injector and its five view-model factories.
public final class LanteVikMainInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final CachingProvider thirdFactory;
    public final CachingProvider fourthFactory;
    public final CachingProvider fifthFactory;
    public final AppComponent component;

    public LanteVikMainInjector(AppComponent appComponent) {
        this.component = appComponent;
        // No inputs, so nothing from the component is needed for this factory.
        LanteVikMainViewModelFactory lanteVikMainViewModelFactory = new LanteVikMainViewModelFactory();
        this.firstFactory = new CachingProvider(2, lanteVikMainViewModelFactory);
        Provider<LanteVikApi> lanteVikApiProvider = appComponent.lanteVikApiProvider;
        // The available-campaigns factory reads the trial API's holder (ProviderFactory kind 23, TrialCampaignRepository)
        // directly, as the my-trial factory below does.
        TrialSearchViewModelFactory trialSearchViewModelFactory = new TrialSearchViewModelFactory(new app.dispatch.ProviderFactory(lanteVikApiProvider, 23));
        this.secondFactory = new CachingProvider(2, trialSearchViewModelFactory);
        // A separate instance with the same arguments as the one passed above, so the two
        // factories do not share a provider object.
        app.dispatch.ProviderFactory trialSwitchingProvider = new app.dispatch.ProviderFactory(lanteVikApiProvider, 23);
        // The factory reads the my-trial source from the switching provider directly.
        MyTrialViewModelFactory myTrialViewModelFactory = new MyTrialViewModelFactory(trialSwitchingProvider);
        this.thirdFactory = new CachingProvider(2, myTrialViewModelFactory);
        // A constructor reference: each call of the factory's method makes a new presenter.
        LanteVikListPresenter.LanteVikListPresenterFactory lanteVikListPresenter = LanteVikListPresenter::new;
        this.fourthFactory = new CachingProvider(2, lanteVikListPresenter);
        // Built with no arguments.
        TrialTabTracker trialTabTracker = new TrialTabTracker();
        this.fifthFactory = new CachingProvider(2, trialTabTracker);
    }

    @Override
    public final void inject(Object obj) {
        LanteVikMainActivity lanteVikMainActivity = (LanteVikMainActivity) obj;
        // Read from the component on each inject, not kept in a holder.
        lanteVikMainActivity.androidInjector = this.component.activityInjector();
        lanteVikMainActivity.viewModelFactory = (LanteVikMainViewModel.LanteVikMainViewModelFactory) this.firstFactory.value;
        // availableTrialViewModelFactory receives the trial-search (available campaigns) view-model factory.
        lanteVikMainActivity.availableTrialViewModelFactory = (AvailableTrialViewModel.Factory) this.secondFactory.value;
        // The third holder, the my-trial factory, is cast to TrialActivityViewModel.Factory.
        lanteVikMainActivity.myTrialActivityViewModelFactory = (TrialActivityViewModel.Factory) this.thirdFactory.value;
        // campaignListViewModelFactory receives the presenter factory from the fourth holder.
        lanteVikMainActivity.campaignListViewModelFactory = (LanteVikListPresenter.LanteVikListPresenterFactory) this.fourthFactory.value;
        // myTrialActivityArgsFactory receives the tab tracker factory built from TrialTabTracker.
        lanteVikMainActivity.myTrialActivityArgsFactory = (LanteVikTracker.Factory) this.fifthFactory.value;
    }
}
