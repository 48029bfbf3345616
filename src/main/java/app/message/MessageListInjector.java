package app.message;

import injection.AppComponent;

import app.api.services.ArtistApi;
import app.api.services.ArtistFollowSubscriber;
import app.api.services.CartApi;
import app.api.services.OrderApi;
import app.api.services.ProfileApi;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

/**
 * Members injector for MessageListActivity. The service wrappers are built fresh on every inject
 * call over the message and user APIs; none is cached.
 */
public final class MessageListInjector implements AndroidInjector {
    public final AppComponent component;

    public MessageListInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        MessageListActivity activity = (MessageListActivity) instance;
        AppComponent appComponent = this.component;
        activity.androidInjector = appComponent.activityInjector();
        activity.messageApi = appComponent.messageApiProvider.get();
        activity.artistApi = new ArtistApi(appComponent.messageApiProvider.get());
        activity.orderApi = new OrderApi(appComponent.messageApiProvider.get());
        activity.artistFollowSubscriber = new ArtistFollowSubscriber(appComponent.messageApiProvider.get());
        activity.cartApi = new CartApi(appComponent.messageApiProvider.get());
        activity.profileApi = new ProfileApi(appComponent.userApiProvider.get());
        activity.context = appComponent.contextProvider.get();
    }
}
