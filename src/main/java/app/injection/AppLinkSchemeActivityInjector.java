package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.scheme.view.AppLinkSchemeActivity;

/**
 * Injector for AppLinkSchemeActivity. The screen declares no members of its own; it receives those of
 * its scheme base class (dispatching injector, affiliate manager, in-app message display), like the
 * other scheme activities.
 */
public final class AppLinkSchemeActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public AppLinkSchemeActivityInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        AppLinkSchemeActivity instance = (AppLinkSchemeActivity) o;
        instance.androidInjector = this.component.activityInjector();
        instance.affiliateManager = this.component.createAffiliateManager();
        instance.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
    }
}
