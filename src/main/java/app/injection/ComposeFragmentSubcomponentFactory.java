package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment;

/**
 * Builds the injector of ArtistLoyaltyFragment (the artist page's loyalty tab, a compose fragment;
 * AppComponent's composeFragmentSubcomponent, BundleDiscountSwitchingProvider index 2).
 */
public final class ComposeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public ComposeFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((ArtistLoyaltyFragment) instance).getClass();
        return new ArtistLoyaltyInjector(this.component);
    }
}
