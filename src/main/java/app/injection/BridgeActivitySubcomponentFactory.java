package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.v2.scheme.view.DefaultSchemeActivity;

/**
 * Builds the activity injector of {@link DefaultSchemeActivity}: like the other scheme screens it
 * receives the dispatching injector, the in-app message display and a new affiliate manager.
 */
public final class BridgeActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public BridgeActivitySubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((DefaultSchemeActivity) instance).getClass();
        return target -> {
            DefaultSchemeActivity activity = (DefaultSchemeActivity) target;
            activity.androidInjector = this.component.activityInjector();
            activity.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
            activity.affiliateManager = this.component.createAffiliateManager();
        };
    }
}
