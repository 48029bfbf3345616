/*
 * Injects an artist profile fragment using two scopes. The app component supplies the artist,
 * legacy API and context providers for the view-model factory chain. The artist main activity
 * subcomponent supplies the activity injector. Only the subcomponent is kept after construction,
 * so inject never touches the app component.
 */
package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import artist.profile.ArtistProfileResumeEvent;
import artistevent.ArtistProfileResumeEventProvider;
import artistprofile.ArtistProfileFragment;
import app.artist.profile.ArtistProfileFactory;
import app.artist.profile.ArtistProfileViewModel;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.di.StringProviderSwitch;
import app.module.DiscoverySaleApiProvider;
import bundle.DependencyPair;

public final class ContentMembersInjector2
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final ArtistMainActivityComponent subcomponent;

    public ContentMembersInjector2(AppComponent appComponent, ArtistMainActivityComponent idusActivityComponent) {
        this.subcomponent = idusActivityComponent;
        firstProvider = new CachingProvider(2, new ArtistProfileResumeEventProvider());
        // The discovery sale provider combines the artist and legacy API providers. Together with
        // a context-based provider, it forms the pair that the profile factory wraps.
        secondProvider = new CachingProvider(2, new ArtistProfileFactory(new DependencyPair(new StringProviderSwitch(appComponent.contextProvider, 3), new DiscoverySaleApiProvider(appComponent.artistApiProvider, appComponent.legacyApiProvider))));
    }

    @Override
    public final void inject(Object o) {
        ArtistProfileFragment instance = (ArtistProfileFragment) o;
        // The injector comes from the activity subcomponent rather than the app component, which
        // is why that subcomponent is kept as a field.
        instance.androidInjector = subcomponent.activityInjector();
        instance.artistProfileFactory = (ArtistProfileResumeEvent.Factory) firstProvider.instance;
        instance.viewModelFactory = (ArtistProfileViewModel.Factory) secondProvider.instance;
    }

}
