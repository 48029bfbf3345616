/*
 * Builds, for an ArtistFragment under an ArtistMainActivityComponent, a logger factory and a
 * view-model factory. The view-model graph mixes app-wide API providers with two providers taken
 * from that activity component. inject hands both factories to the fragment.
 */
package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import app.dialog2.ArtistFragment;
import prinelor.ArtistProviderSwitch;
import artist.story.PrineLorViewModel;
import prinelor.PrineLorViewModelProvider;
import app.prinelor.PrineLorLogger;
import artiststorylog.PrineLorLoggerFactoryProvider;
import cache.CachingProvider;
import comments.CommentStateHolder;
import context.ContextHolder;
import misc.MiscServiceSwitch;
import misc.MiscProviderSwitch;
import dagger.android.AndroidInjector;
import providers.ServiceFactory;
import app.recent.factory.ParamHolder;

/**
 * Fragment injector for ArtistFragment scoped under ArtistMainActivityComponent; the activity-level
 * providers passed in become part of the view-model graph.
 */
public final class PageInjector implements AndroidInjector {
    public final ArtistMainActivityComponent parent;
    public final CachingProvider injectorFactory;
    public final CachingProvider viewModelFactory;

    public PageInjector(AppComponent appComponent, ArtistMainActivityComponent idusActivityComponent) {
        // Only the parent is stored. The AppComponent is used during construction and then
        // dropped, so inject takes the activity injector from the parent instead.
        this.parent = idusActivityComponent;
        this.injectorFactory = new CachingProvider(2, new PrineLorLoggerFactoryProvider());
        // CommentStateHolder takes the activity component's daltaRenProvider and
        // accountRecoveryProvider first, then two providers over the misc API. The artist API and
        // the context provider fill the other two ParamHolder slots.
        this.viewModelFactory = new CachingProvider(2, new PrineLorViewModelProvider(new ParamHolder(new ArtistProviderSwitch(0, new ServiceFactory(appComponent.artistApiProvider, 10)), new ContextHolder(appComponent.contextProvider, 1), new CommentStateHolder(idusActivityComponent.daltaRenProvider, idusActivityComponent.accountRecoveryProvider, new MiscProviderSwitch(appComponent.miscApiProvider, 1), new MiscServiceSwitch(appComponent.miscApiProvider, 1)))));
    }

    @Override
    public final void inject(Object instance) {
        ArtistFragment artistFragment = (ArtistFragment) instance;
        artistFragment.androidInjector = this.parent.activityInjector();
        artistFragment.loggerFactory = (PrineLorLogger.PrineLorLoggerFactory) this.injectorFactory.instance;
        artistFragment.viewModelFactory = (artist.story.PrineLorViewModel.Factory) this.viewModelFactory.instance;
    }
}
