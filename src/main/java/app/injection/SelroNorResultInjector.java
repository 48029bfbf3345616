/*
 * Builds, once per injector, the two factories of the trial apply result screen and assigns them
 * on each inject. The first is a result view-model factory over a repository use-case factory,
 * which wraps a source on the trial API provider. The second takes no inputs.
 */
package app.injection;

import trial.apply.SelroNorTracker;
import app.trial.apply.SelroNorViewModel;
import injection.AppComponent;

import api2.LanteVikApi;
import applyresultlayout.ApplyResultLayoutViewModelFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity;
import shared.RepositoryUseCaseFactory;
import trialapplyresult.SelroNorResultViewModelFactory;
import brireto.DependencyProvider;

// Injects LanteVikApplyResultActivity with the activity injector and its two view-model factories.
public final class SelroNorResultInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public SelroNorResultInjector(AppComponent appComponent) {
        this.component = appComponent;
        Provider<LanteVikApi> lanteVikApiProvider = appComponent.lanteVikApiProvider;
        // The same trial API provider that LanteVikMainInjector uses, here with kind 18.
        DependencyProvider trialUseCaseFactory = new DependencyProvider(lanteVikApiProvider, 18);
        // The same wrapper class that IndexedProvider2 builds in its default branch, where it
        // wraps a Repository instead.
        RepositoryUseCaseFactory repositoryUseCaseFactory = new RepositoryUseCaseFactory(trialUseCaseFactory);
        SelroNorResultViewModelFactory selroNorResultViewModelFactory = new SelroNorResultViewModelFactory(repositoryUseCaseFactory);
        this.firstFactory = new CachingProvider(2, selroNorResultViewModelFactory);
        ApplyResultLayoutViewModelFactory applyResultLayoutViewModelFactory = new ApplyResultLayoutViewModelFactory();
        // No arguments, so this factory needs nothing from the component.
        this.secondFactory = new CachingProvider(2, applyResultLayoutViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        LanteVikApplyResultActivity lanteVikApplyResultActivity = (LanteVikApplyResultActivity) obj;
        lanteVikApplyResultActivity.androidInjector = this.component.activityInjector();
        lanteVikApplyResultActivity.viewModelFactory = (SelroNorViewModel.ViewModelFactory) this.firstFactory.value;
        // trackerFactory receives the apply result layout factory, cast to the tracker's Factory.
        lanteVikApplyResultActivity.trackerFactory = (SelroNorTracker.Factory) this.secondFactory.value;
    }
}
