package app.response;

import android.text.TextUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;

import service.ServiceLauncher;

/**
 * Shared callback; what source and extra hold depends on the interface it is invoked through.
 */
public final class MessageListCallback implements Action, Function<Object, io.reactivex.Single<ArrayList<MessageItem>>> {
    public final Object source;
    public final Object extra;

    public MessageListCallback(Object source, Object extra) {
        this.source = source;
        this.extra = extra;
    }

    /**
     * Function path: source is the MessageListActivity, extra the page cursor used for the
     * request, obj the loaded page.
     */
    @Override
    public io.reactivex.Single<ArrayList<MessageItem>> apply(Object obj) {
        MessageListActivity activity = (MessageListActivity) source;
        String cursor = (String) extra;
        LegacyListModel model = (LegacyListModel) obj;
        ArrayList<MessageItem> list = activity.messageAdapter.getMessages();
        if ("success".equals(model.getState())) {
            List items = model.getItems();
            // Marks messages read on every successful load, even an empty page.
            // The message API's read-state sync is called as the client ("0" for is_seller, as the device registration
            // sends it); a failed sync changes nothing on screen.
            activity.getDisposables().add(activity.messageApi.syncMessageReadState(activity.userInfo.getUuid(), activity.artistUuid, "0")
                    .subscribeOn(Schedulers.io()).onErrorComplete().subscribe());
            if (items.size() > 0) {
                MessageItem[] messageItems = new MessageItem[items.size()];
                items.toArray(messageItems);
                activity.sendMessageItem(null, messageItems);
                // Sorted in reverse order after the activity update so the merge gets them in the
                // order the list expects; an empty cursor marks the first page.
                Collections.sort(items, Collections.reverseOrder());
                MessageListActivity.mergeMessages(list, items, TextUtils.isEmpty(cursor));
            }
            // a short page without a next key means there is nothing more to load
            if (TextUtils.isEmpty(model.getPaging().getAfter()) && !TextUtils.isEmpty(cursor) && items.size() < 40) {
                activity.setCanLoadMore(false);
            }
        }
        // Emits the adapter list whether or not the load succeeded.
        return io.reactivex.Single.just(list);
    }

    // Only MessageListActivity constructs this class, as an Action and a Function.

    /**
     * Action path: source is the activity, extra the message to send through the service.
     */
    @Override
    public void run() {
        Class<MessageSendService> serviceClass = MessageSendService.class;
        MessageListActivity activity = (MessageListActivity) source;
        MessageItem item = (MessageItem) extra;
        ServiceLauncher.startService(activity, serviceClass, activity.artistUuid, activity.userInfo.getUuid(), item.getUuid());
    }
}
