package app.injection;

import app.artist.loyalty.ArtistLoyaltyViewModelFactoryImpl;
import app.artist2.ArtistRepository;
import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment;
import loyalty.stamp2.StampLogEventFactoryImpl;
import stamp.StampUseCase;

/**
 * Members injector for ArtistLoyaltyFragment: the fragment's injector for its children, its stamp log
 * factory and its view model factory (local settings and the stamp use case over the artist API).
 */
public final class ArtistLoyaltyInjector implements AndroidInjector {
    public final AppComponent component;

    public ArtistLoyaltyInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ArtistLoyaltyFragment fragment = (ArtistLoyaltyFragment) instance;
        fragment.androidInjector = this.component.activityInjector();
        fragment.logServiceFactory = new StampLogEventFactoryImpl();
        fragment.viewModelFactory = new ArtistLoyaltyViewModelFactoryImpl(this.component.localSettingsProvider,
                () -> new StampUseCase(new ArtistRepository(this.component.artistApiProvider.get())));
    }
}
