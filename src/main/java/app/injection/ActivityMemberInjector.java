/*
 * Fills the dependency fields of one of two screen types, picked by a kind fixed at construction.
 * Kind 0 is the scheme activity, and every other value is the main fragment. The values are
 * fetched from the app component on each inject call.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import guide.GuideWatchStore;
import icon.IconManager;
import kr.zalnobex.me.idus.presentation.main.views.MainFragment;
import kr.zalnobex.me.idus.scheme.view.AirBridgeSchemeActivity;

// Injects AirBridgeSchemeActivity (kind 0) or MainFragment (any other kind).
public final class ActivityMemberInjector implements AndroidInjector {
    public final int kind;
    public final AppComponent component;

    public ActivityMemberInjector(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        // ActivityInjectorFactory4 passes 0 for its own kind 0 and 1 for its own kind 4.
        switch (this.kind) {
            case 0:
                AirBridgeSchemeActivity airBridgeSchemeActivity = (AirBridgeSchemeActivity) obj;
                AppComponent appComponent = this.component;
                airBridgeSchemeActivity.androidInjector = appComponent.activityInjector();
                // The provider is asked once per inject call.
                airBridgeSchemeActivity.inAppMessagingDisplay = appComponent.inAppMessagingProvider.get();
                airBridgeSchemeActivity.affiliateManager = appComponent.createAffiliateManager();
                break;
            default:
                MainFragment mainFragment = (MainFragment) obj;
                AppComponent appComponent2 = this.component;
                mainFragment.androidInjector = appComponent2.activityInjector();
                // A new IconManager and a new GuideWatchStore are built for each injected
                // fragment, each wrapping what its preference provider returns at that moment.
                mainFragment.iconManager = new IconManager(appComponent2.preferenceStoreProvider.get());
                mainFragment.empathyGuideManager = new GuideWatchStore(appComponent2.preferenceStorageProvider.get());
                break;
        }
    }
}
