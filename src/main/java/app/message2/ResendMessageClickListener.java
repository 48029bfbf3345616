/*
 * Click handler for a dialog offered on a message row: choice 0 runs a database operation on that
 * message, and choice 1 resends it. A resend resets the row's local state, redraws the row, and
 * queues a JobIntentService. Style "1" messages whose image origin pic type is LOCAL go to
 * ImageUploadService, and all others go to MessageSendService. Other choices do nothing beyond
 * closing the dialog, which happens in every case.
 */
package app.message2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.logging2.AppLog;
import app.response.RealtimeConfigFetchTask;
import app.message.upload.MessageBaseService;
import app.message.upload.MessageSendBaseService;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleObserveOn;

import androidx.core.app.JobIntentService;

import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService;
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;

public final class ResendMessageClickListener implements DialogInterface.OnClickListener {

    public final MessageListAdapter adapter;
    public final Context context;
    public final MessageItem message;
    /**
     * Adapter position of the row, used only to refresh that row after a resend starts.
     */
    public final int position;

    public ResendMessageClickListener(MessageListAdapter messageListAdapter, Context context, MessageItem messageItem, int position) {
        this.adapter = messageListAdapter;
        this.context = context;
        this.message = messageItem;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MessageListAdapter messageListAdapter = this.adapter;
        Context context = this.context;
        MessageItem messageItem = this.message;
        if (which != 0) {
            if (which == 1) {
                // The local state is set before work is queued so the redrawn row shows the new
                // state at once.
                messageItem.setLocalState(0);
                messageListAdapter.notifyItemChanged(this.position);
                // The content, image and origin getters are reached only for style "1" because &&
                // short-circuits; a LOCAL origin sends the message through ImageUploadService.
                if ("1".equals(messageItem.getStyle()) && "LOCAL".equals(messageItem.getContent().getImageContent().getOrigin().getPicType())) {
                    String artistUuid = messageItem.getArtistUuid();
                    String userUuid = messageItem.getUserUuid();
                    String uuid = messageItem.getUuid();
                    int firstIndex = MessageBaseService.FIRST_INDEX;
                    Intent intent = new Intent(context, ImageUploadService.class);
                    intent.setAction("actionResendMessage");
                    intent.putExtra("ARTIST_UUID", artistUuid);
                    intent.putExtra("USER_UUID", userUuid);
                    intent.putExtra("messageUuid", uuid);
                    // JobIntentService expects one job id per service class; 102 is used here for
                    // ImageUploadService and 101 for MessageSendService.
                    JobIntentService.enqueueWork(context, ImageUploadService.class, 102, intent);
                } else {
                    String artistUuid2 = messageItem.getArtistUuid();
                    String userUuid2 = messageItem.getUserUuid();
                    String uuid2 = messageItem.getUuid();
                    int firstIndex2 = MessageSendBaseService.FIRST_INDEX;
                    Intent intent2 = new Intent(context, MessageSendService.class);
                    intent2.setAction("actionResendMessage");
                    intent2.putExtra("ARTIST_UUID", artistUuid2);
                    intent2.putExtra("USER_UUID", userUuid2);
                    intent2.putExtra("messageUuid", uuid2);
                    // The log line records the same uuids and action the intent carries.
                    AppLog.logInfoTagged("MessageSendService", "enqueueWorkResendMessage - artistUuid = " + artistUuid2 + ", userUuid = " + userUuid2 + ", messageUuid = " + uuid2 + ", action = actionResendMessage");
                    JobIntentService.enqueueWork(context, MessageSendService.class, 101, intent2);
                }
            }
        } else {
            // The Single is subscribed on the io scheduler and its result delivered on the main
            // thread, where the mapper passed to SingleFlatMap runs.
            io.reactivex.Single deletion = IdusDatabase.getDatabase(context).messageDao().observeMessage(messageItem);
            io.reactivex.disposables.CompositeDisposable disposables = messageListAdapter.disposables;
            io.reactivex.Single subscribeOn = deletion.subscribeOn(io.reactivex.schedulers.Schedulers.io());
            io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            SingleObserveOn observeOn = new SingleObserveOn<>(subscribeOn, mainThread);
            // The local-delete mapper: the merged Function that drops the deleted item from the pending list and refreshes
            // the adapter.
            RealtimeConfigFetchTask mapper = new RealtimeConfigFetchTask(messageListAdapter, 1, messageItem);
            // The subscription is added to the adapter's CompositeDisposable, so clearing or
            // disposing that container cancels it if it is still running.
            disposables.add(new SingleFlatMap<>(observeOn, mapper).subscribe());
        }
        // The dialog is closed for every choice, including ones neither branch handles.
        dialogInterface.dismiss();
    }
}
