/*
 * Injects AnniversaryMissionWebActivity. The constructor assembles one provider chain for the view
 * model factory from the component's context provider and friend-anniversary API provider. inject
 * later writes that factory and the component's activity injector into the activity's fields.
 */
package app.injection;

import injection.AppComponent;

import app.di.ContextDependencyProvider;
import app.artist.ArtistModuleFactory;
import caching.CachingProvider;
import com.google.android.gms.internal.ads.qn0_2;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity;
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModel;
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModelFactory;

public final class AnniversaryMissionInjector implements AndroidInjector {
    /**
     * Built once per injector. inject reads its instance field and casts it, so that object must
     * be an AnniversaryMissionViewModel.ViewModelFactory.
     */
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public AnniversaryMissionInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The inner cache.CachingProvider is a different class from the caching.CachingProvider
        // used for the field, even though both have the same simple name.
        this.viewModelProvider = new CachingProvider(2, new AnniversaryMissionViewModelFactory(new qn0_2(new ArtistModuleFactory(appComponent.contextProvider, 24), 19, new cache.CachingProvider(1, new ContextDependencyProvider(appComponent.contextProvider, appComponent.friendAnniversaryApiProvider, 0)))));
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException here. A null instance passes the cast and fails
        // with NullPointerException on the first field write.
        AnniversaryMissionWebActivity anniversaryMissionWebActivity = (AnniversaryMissionWebActivity) instance;
        anniversaryMissionWebActivity.androidInjector = appComponent.activityInjector();
        anniversaryMissionWebActivity.viewModelFactory = (AnniversaryMissionViewModel.ViewModelFactory) viewModelProvider.instance;
    }
}
