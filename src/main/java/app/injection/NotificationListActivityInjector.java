package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import inbox.InboxViewModelFactoryImpl;
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity;

/**
 * Members injector for NotificationListActivity: the android injector, the inbox log service factory and the
 * view model factory (FriendInviteListViewModel.FriendInviteListViewModelFactory over the main API).
 */
public final class NotificationListActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public NotificationListActivityInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        NotificationListActivity activity = (NotificationListActivity) o;
        activity.androidInjector = this.component.activityInjector();
        activity.listFactory = new InboxViewModelFactoryImpl();
        activity.viewModelFactory = new app.friendlist.FriendInviteListViewModelProvider(this.component.mainApiProvider);
    }
}
