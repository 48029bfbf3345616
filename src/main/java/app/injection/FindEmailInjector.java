/*
 * Wires a FindEmailFragment. The constructor creates an event-logger factory and a view-model
 * factory, the latter over the context and the find-account API. inject writes both into the
 * fragment together with the component's activity injector.
 */
package app.injection;

import dorvezo.DorveZoViewModel;
import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.dispatch3.ProviderFactory;
import account.find.FindAccountEventLogger;
import findaccount.FindAccountEventLoggerFactory;
import findemail.FindEmailViewModelFactory;
import bundle.DependencyPair;
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment;
import providers.ServiceFactory;

public final class FindEmailInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider injectorFactory;
    public final CachingProvider viewModelFactory;

    public FindEmailInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.injectorFactory = new CachingProvider(2, new FindAccountEventLoggerFactory());
        // DependencyPair combines a context-based ProviderFactory with a ServiceProvider that
        // wraps the find-account API's ServiceFactory.
        this.viewModelFactory = new CachingProvider(2, new FindEmailViewModelFactory(new DependencyPair(new ProviderFactory(appComponent.contextProvider, 3), new ServiceProvider(12, new ServiceFactory(appComponent.findAccountApiProvider, 6)))));
    }

    @Override
    public final void inject(Object o) {
        FindEmailFragment findEmailFragment = (FindEmailFragment) o;
        findEmailFragment.androidInjector = this.component.activityInjector();
        // The logger factory lands in contentViewModelFactory. The view-model factory is cast to
        // dorvezo.DorveZoViewModel.Factory, not to a type from the email package.
        findEmailFragment.contentViewModelFactory = (FindAccountEventLogger.Factory) this.injectorFactory.instance;
        findEmailFragment.viewModelFactory = (DorveZoViewModel.Factory) this.viewModelFactory.instance;
    }
}
