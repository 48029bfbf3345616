/*
 * Gives a TelriRoActivity its activity injector, a talk article logger factory for argsBuilder and
 * a view model factory. The view model chain starts with a FeedDetailModelFactory over eight
 * sources from the artist, context, favorite, artist-favorite and misc API providers. It passes
 * that factory, with a context-based factory, into a qn0_2 and ends in a TelriRoViewModelFactory.
 */
package app.injection;

import injection.AppComponent;

import bindings.BindingFactory;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import datasource.DataSourceFactory;
import app.factory.ProviderFactory;
import feeddetail.FeedDetailModelFactory;
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity;
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel;
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModelFactory;
import misc.MiscProviderSwitch;
import misc.MiscServiceSwitch;
import providers.ApiServiceFactory;
import com.google.android.gms.internal.ads.qn0_2;
import repository.RepositoryFactory;
import app.di.ContextDependencyProvider;
import app.talk.TalkArticleLogger;
import talklog.TalkArticleLoggerProvider;

/**
 * Members injector for TelriRoActivity. Both the article logger factory and the view model
 * factory are cached once per injector.
 */
public final class TelriRoMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider presenterProvider;

    public final CachingProvider viewModelProvider;

    public TelriRoMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterProvider = new CachingProvider(2, new TalkArticleLoggerProvider());
        // The last four arguments repeat the artist-favorite and misc sources that
        // FeedEventListMembersInjector builds for its CommentStateHolder, with the same integers.
        FeedDetailModelFactory feedDetailModelFactory = new FeedDetailModelFactory(new BindingFactory(appComponent.artistApiProvider, 11), new DataSourceFactory(appComponent.artistApiProvider, 8), new RepositoryFactory(appComponent.artistApiProvider, 14), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new ApiServiceFactory(appComponent.artistFavoriteApiProvider, 9), new ProviderFactory(appComponent.artistFavoriteApiProvider, 6), new MiscProviderSwitch(appComponent.miscApiProvider, 1), new MiscServiceSwitch(appComponent.miscApiProvider, 1));
        this.viewModelProvider = new CachingProvider(2, new TelriRoViewModelFactory(new qn0_2(feedDetailModelFactory, 23, new BindingFactory(appComponent.contextProvider, 23))));
    }

    @Override
    public final void inject(Object o) {
        TelriRoActivity telriRoActivity = (TelriRoActivity) o;
        telriRoActivity.androidInjector = this.component.activityInjector();
        // These casts fail with ClassCastException if a CachingProvider's value is of another
        // type. A null argument has already failed at the first field write above.
        telriRoActivity.argsBuilder = (TalkArticleLogger.Factory) this.presenterProvider.value;
        telriRoActivity.viewModelFactory = (TelriRoViewModel.Factory) this.viewModelProvider.value;
    }
}
