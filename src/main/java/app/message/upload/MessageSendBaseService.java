package app.message.upload;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.squareup.moshi.Moshi;

import api2.MessageApi;
import app.logging2.AppLog;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;

/**
 * Background worker that sends one stored message through msg/send and swaps the stored pending
 * copy for the server's copy; a failed send marks the stored message as failed.
 */
public abstract class MessageSendBaseService extends JobIntentService implements HasAndroidInjector {
    public static final int FIRST_INDEX = 0;
    public DispatchingAndroidInjector<Object> androidInjector;
    public MessageApi messageApi;
    /** The app's Moshi (MoshiConverterProvider.createMoshi), set by the injector like messageApi. */
    public Moshi moshi;

    /**
     * Stores the message returned by the server; path is the local image path shown meanwhile, prevUuid the uuid of
     * the pending copy it replaces.
     */
    public abstract void saveSendingMessage(MessageItem sendingMessageItem, String path, String prevUuid);

    public abstract void deleteMessage(MessageItem message);

    public abstract MessageItem findMessage(String artistUuid, String userUuid, String uuid);

    public abstract void updateMessage(MessageItem updatingMessageItem);

    public abstract void markSendFailed(MessageItem messageItem);

    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return this.androidInjector;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        dagger.android.AndroidInjection.inject(this);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        // Only the send and resend actions are handled; other intents do nothing.
        if (!"actionMessage".equals(intent.getAction()) && !"actionResendMessage".equals(intent.getAction())) {
            return;
        }
        String artistUuid = intent.getStringExtra("ARTIST_UUID");
        String userUuid = intent.getStringExtra("USER_UUID");
        String messageUuid = intent.getStringExtra("messageUuid");
        if (TextUtils.isEmpty(messageUuid)) {
            return;
        }
        MessageItem messageItem = findMessage(artistUuid, userUuid, messageUuid);
        if (messageItem == null) {
            return;
        }
        if ("actionResendMessage".equals(intent.getAction())) {
            // A resend starts again from the sending state, saved before the request goes out.
            messageItem.setLocalState(0);
            updateMessage(messageItem);
        }
        // An image message keeps showing its local picture until the list reloads it.
        String path = null;
        MessageItem.Content content = messageItem.getContent();
        if (content != null && content.getImageContent() != null && content.getImageContent().getOrigin() != null) {
            path = content.getImageContent().getOrigin().getPicPath();
        }
        try {
            String contentJson = content == null ? null : moshi.adapter(MessageItem.Content.class).toJson(content);
            // The request runs on this worker thread; the job ends once the answer is stored.
            LegacySingleModel<MessageItem> response = messageApi.sendMessage(
                    messageItem.getUserUuid(), messageItem.getArtistUuid(), messageItem.getSender(),
                    messageItem.getStyle(), messageItem.getState(), "A", messageItem.getIndex(), contentJson).blockingGet();
            // The pending copy is replaced by the server's copy of the message.
            deleteMessage(messageItem);
            saveSendingMessage(response.getItem(), path, messageItem.getUuid());
        } catch (Exception e) {
            AppLog.logErrorTagged("MessageSendService", e);
            removeItem(messageItem);
        }
    }

    /** Takes a message whose send failed out of the sending state, marking it failed. */
    public final void removeItem(MessageItem messageItem) {
        markSendFailed(messageItem);
    }
}
