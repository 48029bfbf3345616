package app.injection;

import injection.AppComponent;

import app.link.LinkState;
import app.link.LinkStateFactoryImpl;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity;

/**
 * Members injector for WebViewClientActivity: the dispatching injector and a cached web page state factory.
 */
public final class WebViewClientActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider viewModelProvider;

    public WebViewClientActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.viewModelProvider = new CachingProvider(2, new LinkStateFactoryImpl());
    }

    @Override
    public final void inject(Object o) {
        WebViewClientActivity webViewClientActivity = (WebViewClientActivity) o;
        webViewClientActivity.androidInjector = this.component.activityInjector();
        webViewClientActivity.viewModelFactory = (LinkState.LinkStateFactory) this.viewModelProvider.value;
    }
}
