/*
 * Injects a FindIdPasswordFragment with the activity injector and two factories that take no
 * constructor arguments. Each factory is created once in the constructor and held in a
 * CachingProvider.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.findaccount.FindIdPwTracker;
import app.findaccount.FindIdPwTrackerFactory;
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment;
import app.logging.LogServiceViewModel;
import logservice.LogServiceViewModelFactoryProvider;

public final class FindIdPasswordInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider presenterFactory;
    public final CachingProvider viewModelFactory;

    public FindIdPasswordInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterFactory = new CachingProvider(2, new FindIdPwTrackerFactory());
        this.viewModelFactory = new CachingProvider(2, new LogServiceViewModelFactoryProvider());
    }

    @Override
    public final void inject(Object o) {
        FindIdPasswordFragment findIdPasswordFragment = (FindIdPasswordFragment) o;
        findIdPasswordFragment.androidInjector = this.component.activityInjector();
        // presenterFactory fills findIdFactory, and viewModelFactory fills viewModelFactory. Each
        // cast throws ClassCastException if the held instance has another type, leaving earlier
        // fields already written.
        findIdPasswordFragment.findIdFactory = (FindIdPwTracker.Factory) this.presenterFactory.instance;
        findIdPasswordFragment.viewModelFactory = (LogServiceViewModel.LogServiceViewModelFactory) this.viewModelFactory.instance;
    }
}
