/*
 * Supplies a SignInMainFragment with two factories and the component's activity injector. Neither
 * factory takes any dependency, so unlike the other injectors the constructor reads nothing from
 * the component and only stores it for inject.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import app.viewmodel.legacy.ViewModelFactory;
import app.signinmain.viewmodel.SignInMainViewModelFactoryImpl;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment;

public final class SignInMainInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public SignInMainInjector(AppComponent component) {
        this.component = component;
        // The first provider wraps a ViewModelFactory from app.viewmodel.legacy, which inject
        // later reads as a JoinTracker.JoinTrackerFactory. The instance must be of that type, or
        // the cast in inject fails.
        this.firstProvider = new CachingProvider(2, new ViewModelFactory());
        this.secondProvider = new CachingProvider(2, new SignInMainViewModelFactoryImpl());
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate of the wrong type fails this cast before anything is assigned.
        SignInMainFragment fragment = (SignInMainFragment) candidate;
        fragment.androidInjector = this.component.activityInjector();
        // The tracker factory goes into trackerFactory and the view-model factory into
        // viewModelFactory, the two fields the fragment declares.
        fragment.trackerFactory = (app.viewmodel.legacy.JoinTracker.JoinTrackerFactory) this.firstProvider.instance;
        fragment.viewModelFactory = (app.log.FeedItem.Factory) this.secondProvider.instance;
    }
}
