package shared;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.scheme.view.KakaoStorySchemeActivity;

/**
 * Injector for KakaoStorySchemeActivity. The screen declares no members of its own; it receives
 * those of its scheme base class, like the other scheme activities.
 */
public final class KakaoStorySchemeActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public KakaoStorySchemeActivityInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        KakaoStorySchemeActivity instance = (KakaoStorySchemeActivity) o;
        instance.androidInjector = this.component.activityInjector();
        instance.affiliateManager = this.component.createAffiliateManager();
        instance.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
    }
}
