package app.injection;

import app.inject.Provider;
import app.response.MessageRoomListFragment;
import dagger.android.AndroidInjector;
import injection.AppComponent;
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity;

/**
 * Injector factories of the message room list: case 0 the screen (MessageRoomListActivity, whose injector then
 * injects the fragment it hosts), case 1 its room list fragment (MessageRoomListFragment: the message API and the
 * injector of its own children). Each get() hands out a factory that checks the instance's type first.
 */
public final class MessageRoomListInjector implements Provider<AndroidInjector.Factory<?>> {
    public final AppComponent component;
    public final int caseIndex;

    public MessageRoomListInjector(AppComponent component, int caseIndex) {
        this.component = component;
        this.caseIndex = caseIndex;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        if (caseIndex == 0) {
            return (AndroidInjector.Factory<Object>) instance -> {
                ((MessageRoomListActivity) instance).getClass();
                return screen -> ((MessageRoomListActivity) screen).androidInjector = component.activityInjector();
            };
        }
        return (AndroidInjector.Factory<Object>) instance -> {
            ((MessageRoomListFragment) instance).getClass();
            return fragment -> {
                MessageRoomListFragment res = (MessageRoomListFragment) fragment;
                res.messageRoomRepository = component.messageApiProvider.get();
                res.childInjector = component.activityInjector();
            };
        };
    }
}
