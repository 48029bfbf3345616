/*
 * Wires a SolveViaListActivity with a tracker factory, a view-model factory and the component's
 * activity injector. The constructor builds the view-model factory around a ContentState holding
 * the list use cases, which draw on the artist and artist favourite API providers. Both factories
 * are stored in CachingProvider instances for inject to read.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.solvevia.list.log.SolveViaListLogService;
import injection.AppComponent;

import cache.CachingProvider;
import app.factory.ProviderFactory;
import providers.ServiceFactory;
import app.weeklyartistlist.log.SolveViaListTrackerFactoryImpl;
import app.weeklyartistlist.usecase.SolveViaListUseCases;
import contentstate.ContentState;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity;
import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel;
import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModelFactoryImpl;

public final class SolveViaListInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public SolveViaListInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new SolveViaListTrackerFactoryImpl());
        // Two of the three use-case wrappers share artistFavoriteApiProvider. The app.di
        // ServiceFactory is written fully qualified because providers.ServiceFactory is imported
        // under the same simple name.
        ContentState wrapper = new ContentState(new SolveViaListUseCases(new app.di.ServiceFactory(component.artistApiProvider, 11), new ServiceFactory(component.artistFavoriteApiProvider, 9), new ProviderFactory(component.artistFavoriteApiProvider, 6)));
        this.secondProvider = new CachingProvider(2, new SolveViaListViewModelFactoryImpl(wrapper));
    }

    @Override
    public final void inject(Object candidate) {
        // Any candidate of another type fails this cast. The tracker factory goes into
        // logServiceFactory.
        SolveViaListActivity activity = (SolveViaListActivity) candidate;
        activity.androidInjector = this.component.activityInjector();
        activity.logServiceFactory = (SolveViaListLogService.LogServiceFactory) this.firstProvider.instance;
        activity.viewModelFactory = (SolveViaListViewModel.Factory) this.secondProvider.instance;
    }
}
