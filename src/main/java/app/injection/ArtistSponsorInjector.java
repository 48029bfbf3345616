package app.injection;

import injection.AppComponent;

import app.artist.support.ArtistSupportPage;
import app.artist.support.KeyedViewModelFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity;
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModel;
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel.ArtistSponsorViewModelFactory;

/**
 * Members injector for ArtistSponsorActivity: a cached view-model factory over the legacy API and
 * the context, and a cached support-page logger factory.
 */
public final class ArtistSponsorInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelProvider;
    public final CachingProvider presenterProvider;

    public ArtistSponsorInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.viewModelProvider = new CachingProvider(2, new ArtistSponsorViewModelFactory(appComponent.legacyApiProvider, appComponent.contextProvider));
        this.presenterProvider = new CachingProvider(2, new KeyedViewModelFactory());
    }

    @Override
    public final void inject(Object o) {
        ArtistSponsorActivity artistSponsorActivity = (ArtistSponsorActivity) o;
        artistSponsorActivity.androidInjector = this.component.activityInjector();
        artistSponsorActivity.viewModelFactory = (ArtistSponsorViewModel.Factory) this.viewModelProvider.value;
        artistSponsorActivity.presenterFactory = (ArtistSupportPage.Factory) this.presenterProvider.value;
    }
}
