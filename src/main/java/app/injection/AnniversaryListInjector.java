/*
 * Supplies an AnniversaryListActivity with its dependencies. The constructor builds two
 * CachingProvider instances once: one around a tracker factory, and one around a view-model
 * factory whose use cases draw on the component's friend-anniversary API provider and local
 * storage provider. inject then copies their instance fields, plus the component's activity
 * injector, into the activity. The component must be non-null when constructed, because the
 * constructor reads its providers right away.
 */
package app.injection;

import p00.AnniversaryListParams;
import injection.AppComponent;

import app.anniversary.log.AnniversaryListTrackerFactoryImpl;
import app.anniversary.viewmodel.AnniversaryListUseCases;
import app.mission.anniversary.AnniversaryMissionViewModel2;
import app.anniversary.viewmodel.AnniversaryListViewModelFactoryImpl;
import brireto.DependencyProvider;
import cache.CachingProvider;
import app.provider.CrashlyticsHelper;
import app.di.DomainProviderSwitch;
import providers.ServiceFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity;

public final class AnniversaryListInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public AnniversaryListInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new AnniversaryListTrackerFactoryImpl());
        // All three use-case dependencies wrap the same friendAnniversaryApiProvider, while local
        // storage reaches the factory only through the CrashlyticsHelper wrapper. Building this
        // graph here rather than in inject means it is assembled once per injector.
        AnniversaryListViewModelFactoryImpl factory = new AnniversaryListViewModelFactoryImpl(new CrashlyticsHelper(new DependencyProvider(component.localStorageProvider, 21), new AnniversaryListUseCases(new DomainProviderSwitch(component.friendAnniversaryApiProvider, 7), new ServiceFactory(component.friendAnniversaryApiProvider, 8), new app.di.ServiceFactory(component.friendAnniversaryApiProvider, 7), 20)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate of any other type fails this cast with ClassCastException before any field
        // is set. The tracker factory from firstProvider then lands in paramsFactory and the
        // view-model factory in viewModelFactory.
        AnniversaryListActivity instance = (AnniversaryListActivity) candidate;
        instance.androidInjector = this.component.activityInjector();
        instance.paramsFactory = (AnniversaryListParams.Factory) this.firstProvider.instance;
        instance.viewModelFactory = (AnniversaryMissionViewModel2.Factory) this.secondProvider.instance;
    }
}
