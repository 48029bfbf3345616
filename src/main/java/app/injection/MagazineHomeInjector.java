/*
 * Builds, once per injector, a click tracker provider and a magazine home view-model factory, and
 * assigns them on each inject. The view-model factory sits on a dependency group of three sources.
 * One is a magazine use-case factory wrapping an artist API use-case source, and the other two are
 * context-based. Providers are passed unresolved throughout.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import api2.ArtistApi;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import group.DependencyGroup;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity;
import app.presentation.magazine.MagazineHomeViewModel;
import magazinehome.MagazineHomeViewModelFactory;
import app.magazine.tracking.MagazineArticleClickTracker;
import magazinetracking.MagazineArticleClickTrackerProvider;
import magazineusecase.MagazineUseCaseFactory;
import usecase.UseCaseFactory;

// Injects MagazineHomeActivity with the activity injector, its tracker factory and its view-model factory.
public final class MagazineHomeInjector implements AndroidInjector {
    public final CachingProvider firstFactory;
    public final CachingProvider secondFactory;
    public final AppComponent component;

    public MagazineHomeInjector(AppComponent appComponent) {
        this.component = appComponent;
        MagazineArticleClickTrackerProvider magazineArticleClickTrackerProvider = new MagazineArticleClickTrackerProvider();
        this.firstFactory = new CachingProvider(2, magazineArticleClickTrackerProvider);
        Provider<ArtistApi> artistApiProvider = appComponent.artistApiProvider;
        UseCaseFactory artistUseCaseFactory = new UseCaseFactory(artistApiProvider, 29);
        // Wraps the artist use-case source, so the magazine factory reaches ArtistApi only through
        // it.
        MagazineUseCaseFactory magazineUseCaseFactory = new MagazineUseCaseFactory(artistUseCaseFactory, 2);
        Provider<Context> contextProvider = appComponent.contextProvider;
        // The context provider feeds both this source and the next one, with different kind
        // values.
        app.dispatch.ProviderFactory contextSwitchingProvider = new app.dispatch.ProviderFactory(contextProvider, 28);
        providers.ServiceFactory contextInteractorFactory = new providers.ServiceFactory(contextProvider, 0);
        // Unlike the other groupings in these injectors, the integer comes first in this
        // constructor.
        DependencyGroup magazineDependencies = new DependencyGroup(6, magazineUseCaseFactory, contextSwitchingProvider, contextInteractorFactory);
        MagazineHomeViewModelFactory magazineHomeViewModelFactory = new MagazineHomeViewModelFactory(magazineDependencies);
        this.secondFactory = new CachingProvider(2, magazineHomeViewModelFactory);
    }

    @Override
    public final void inject(Object obj) {
        MagazineHomeActivity magazineHomeActivity = (MagazineHomeActivity) obj;
        magazineHomeActivity.androidInjector = this.component.activityInjector();
        // itemViewModelFactory gets the click tracker provider, cast to the tracker's Factory.
        magazineHomeActivity.itemViewModelFactory = (MagazineArticleClickTracker.Factory) this.firstFactory.value;
        magazineHomeActivity.viewModelFactory = (MagazineHomeViewModel.Factory) this.secondFactory.value;
    }
}
