package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity;

/**
 * Builds the injector of NotificationListActivity (DralaZaSwitchingProvider case 6).
 */
public final class NotificationListActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public NotificationListActivitySubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((NotificationListActivity) instance).getClass();
        return new NotificationListActivityInjector(this.component);
    }
}
