/*
 * Injects one of four target types, chosen by the index fixed at construction: two scheme
 * activities, the app launcher activity or the message send service. Each branch casts the
 * argument, sets the activity injector and pulls its other dependencies straight from the app
 * component. No objects are prebuilt in the constructor.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;
import kr.zalnobex.me.idus.scheme.view.AppLauncherActivity;
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity;
import app.message.upload.MessageSendBaseService;
import app.module.MoshiConverterProvider;
import schemebase.BaseSchemeActivity;

public final class MultiTargetMembersInjector implements AndroidInjector {

    /**
     * 0 means BaseSchemeActivity, 1 AppLauncherActivity, 2 MessageSendService, and every other
     * value PushSchemeActivity.
     */
    public final int index;

    public final AppComponent component;

    public MultiTargetMembersInjector(AppComponent appComponent, int index) {
        this.index = index;
        this.component = appComponent;
    }

    @Override
    public final void inject(Object o) {
        switch (index) {
            case 0: {
                BaseSchemeActivity instance = (BaseSchemeActivity) o;
                instance.androidInjector = this.component.activityInjector();
                // The in-app messaging display is fetched from the component's provider at inject
                // time, and the affiliate manager comes from a component method. Each injection
                // therefore gets whatever those return at that moment.
                instance.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
                instance.affiliateManager = this.component.createAffiliateManager();
            }
            return;
            case 1: {
                AppLauncherActivity instance = (AppLauncherActivity) o;
                instance.androidInjector = this.component.activityInjector();
                instance.affiliateManager = this.component.createAffiliateManager();
                instance.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
            }
            return;
            case 2: {
                // The object must be a MessageSendService, even though the fields are set through
                // MessageSendBaseService.
                MessageSendBaseService instance = (MessageSendService) o;
                instance.androidInjector = this.component.activityInjector();
                instance.messageApi = this.component.messageApiProvider.get();
                // Moshi comes from a static factory on MoshiConverterProvider, not from the
                // component. This branch's only component-backed values are the injector and the
                // message API.
                instance.moshi = MoshiConverterProvider.createMoshi();
            }
            return;
            // The default branch has no index check, so any unexpected index tries to treat the
            // argument as a PushSchemeActivity.
            default: {
                PushSchemeActivity instance = (PushSchemeActivity) o;
                instance.androidInjector = this.component.activityInjector();
                instance.affiliateManager = this.component.createAffiliateManager();
                instance.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
            }
            return;
        }
    }

}
