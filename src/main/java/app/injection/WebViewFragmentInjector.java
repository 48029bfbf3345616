package app.injection;

import injection.AppComponent;

import app.link.LinkState;
import app.link.LinkStateFactoryImpl;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.presentation.webview.WebViewFragment;

/**
 * Members injector for WebViewFragment: the dispatching injector and a cached web page state factory.
 */
public final class WebViewFragmentInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelProvider;

    public WebViewFragmentInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.viewModelProvider = new CachingProvider(2, new LinkStateFactoryImpl());
    }

    @Override
    public final void inject(Object o) {
        WebViewFragment webViewFragment = (WebViewFragment) o;
        webViewFragment.androidInjector = this.component.activityInjector();
        webViewFragment.viewModelFactory = (LinkState.LinkStateFactory) this.viewModelProvider.value;
    }
}
