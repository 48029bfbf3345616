/*
 * Gives a GameWebActivity the component's android injector and a game web view model factory,
 * which the constructor builds from a GameWebProvider with no dependencies and caches.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.game.GameWebProvider;
import gameweb.GameWebViewModel;
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity;

public final class GameWebActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelFactory;

    public GameWebActivityInjector(AppComponent component) {
        this.component = component;
        GameWebProvider viewModelProvider = new GameWebProvider();
        this.viewModelFactory = new CachingProvider(2, viewModelProvider);
    }

    @Override
    public final void inject(Object o) {
        GameWebActivity instance = (GameWebActivity) o;
        instance.androidInjector = component.activityInjector();
        // The cast requires the cached provider's instance to be a GameWebViewModel.Factory.
        instance.viewModelFactory = (gameweb.GameWebViewModel.Factory) viewModelFactory.instance;
    }
}
