/*
 * Injects one of two unrelated targets, chosen by the index fixed at construction. The push
 * messaging service gets a token reporter and an in-app messaging display from the component,
 * while the survey activity only gets the component's activity injector.
 */
package app.injection;

import injection.AppComponent;

import app.reporting2.DeviceEventReporter;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity;
import kr.zalnobex.me.idus.presentation.push.notification.ClientFirebaseMessagingService;

/**
 * Index 0 is the messaging service and every other value the survey screen.
 */
public final class FirebaseSurveyInjector implements AndroidInjector {
    public final AppComponent component;
    public final int index;

    public FirebaseSurveyInjector(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final void inject(Object candidate) {
        // Only the exact value 0 selects the service branch, so an index of 1, 5 or -3 treats the
        // candidate as a SurveyActivity, and a mismatched candidate then fails the cast.
        switch (this.index) {
            case 0:
                ClientFirebaseMessagingService notificationService = (ClientFirebaseMessagingService) candidate;
                // A new DeviceEventReporter is made on every inject, around whatever
                // miscApiProvider.get() returns at that moment, rather than one being shared
                // across injections.
                notificationService.updateFcmTokenUseCase = new DeviceEventReporter(this.component.miscApiProvider.get());
                notificationService.inAppMessagingDisplay = this.component.inAppMessagingProvider.get();
                return;
            default:
                SurveyActivity activity = (SurveyActivity) candidate;
                activity.androidInjector = this.component.activityInjector();
                return;
        }
    }
}
