/*
 * Background job that uploads the images of one or more chat messages and then hands each finished
 * message to MessageSendService in a fixed order. onHandleWork builds a list of MessageSnapshot
 * entries, sorts it and starts one asynchronous upload per entry; the entries come from the intent
 * for a new send or from the stored message for a resend. Each upload ends in MessageQueueDrainer,
 * which moves finished entries into a SendQueue in list order. The job thread blocks on that queue
 * until it has taken every entry. Subclasses supply message lookup, creation, storage and the send
 * calls.
 */
package app.message.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.listener.ComparatorFunction;
import app.logging2.AppLog;
import app.model.StorageUtil;
import app.network.api.ImageUploadApi;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

import androidx.core.app.JobIntentService;

import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot;
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;
import service.ServiceLauncher;

public abstract class MessageBaseService extends JobIntentService implements HasAndroidInjector {
    public static final int FIRST_INDEX = 0;
    /**
     * Both fields are set by AndroidInjection in onCreate, and uploader is used for each upload in
     * onHandleWork.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public ImageUploadApi uploader;

    /**
     * Builds the item for a new message from one snapshot; it is called only when the action is
     * not a resend.
     */
    public abstract MessageItem createMessage(String artistUuid, String userUuid, MessageSnapshot messageSnapshot);

    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return this.androidInjector;
    }

    @Override
    public final void onHandleWork(Intent intent) {
        // resendFlag is 1 only for actionResendMessage, and it decides whether each item is looked
        // up by messageUuid or created from its snapshot.
        int resendFlag;
        MessageItem messageItem;
        MessageBaseService messageBaseService = this;
        // Any other action does nothing.
        if ("actionMessage".equals(intent.getAction()) || "actionResendMessage".equals(intent.getAction())) {
            String artistUuid = intent.getStringExtra("ARTIST_UUID");
            String userUuid = intent.getStringExtra("USER_UUID");
            ArrayList parcelableArrayListExtra;
            String messageUuid;
            if ("actionMessage".equals(intent.getAction())) {
                parcelableArrayListExtra = intent.getParcelableArrayListExtra("imageInfo");
                resendFlag = 0;
                messageUuid = null;
            } else if ("actionResendMessage".equals(intent.getAction())) {
                messageUuid = intent.getStringExtra("messageUuid");
                // An empty messageUuid leaves the list null, so no upload starts.
                if (TextUtils.isEmpty(messageUuid)) {
                    parcelableArrayListExtra = null;
                } else {
                    ArrayList arrayList = new ArrayList();
                    MessageItem findMessage = findMessage(artistUuid, userUuid, messageUuid);
                    // If no stored message matches, the list stays empty and the job ends without
                    // uploading.
                    if (findMessage != null) {
                        // The stored message's local state is reset to 0 and saved before it is
                        // uploaded again.
                        findMessage.setLocalState(0);
                        saveMessage(findMessage);
                        String uuid = findMessage.getUuid();
                        String picPath = findMessage.getContent().getImageContent().getOrigin().getPicPath();
                        // A resend snapshot carries the message uuid as label and the stored
                        // picture path as both description and subtitle; the non-empty subtitle
                        // makes the loop below upload that path directly and skip the temp copy.
                        MessageSnapshot messageSnapshot = new MessageSnapshot();
                        messageSnapshot.selected = false;
                        messageSnapshot.expanded = false;
                        messageSnapshot.label = uuid;
                        messageSnapshot.description = picPath;
                        messageSnapshot.subtitle = picPath;
                        messageSnapshot.count = 0;
                        arrayList.add(messageSnapshot);
                    }
                    parcelableArrayListExtra = arrayList;
                }
                resendFlag = 1;
            } else {
                resendFlag = 0;
                parcelableArrayListExtra = null;
                messageUuid = null;
            }
            if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
                // Sorting fixes the order for the send as well, because SendQueue copies this
                // sorted list as its pending order.
                Collections.sort(parcelableArrayListExtra, new ComparatorFunction(2));
                SendQueue sendQueue = new SendQueue(artistUuid, userUuid, parcelableArrayListExtra);
                int total = sendQueue.total;
                int index = 0;
                while (index < total) {
                    MessageSnapshot snapshot = (MessageSnapshot) parcelableArrayListExtra.get(index);
                    // An entry without a subtitle has not been copied yet, and its description
                    // holds the source path.
                    if (TextUtils.isEmpty(snapshot.subtitle)) {
                        // Copy the source image into a temp file before uploading it.
                        Context applicationContext = getApplicationContext();
                        String sourcePath = snapshot.description;
                        String copiedPath = null;
                        // The copy runs under the StorageUtil class lock, so it is serialized with
                        // any other code that locks on that class.
                        synchronized (StorageUtil.class) {
                            if (!TextUtils.isEmpty(sourcePath)) {
                                File file = new File(sourcePath);
                                if (file.exists() && file.isFile()) {
                                    InputStream inputStream = null;
                                    OutputStream outputStream = null;
                                    try {
                                        String lowerCase = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
                                        // The temp name ends in the source's lower-cased
                                        // extension; for example photo.JPG becomes
                                        // temp_<millis>.jpg in the temp directory.
                                        File tempFile = new File(StorageUtil.getTempDirectory(applicationContext), "temp_" + System.currentTimeMillis() + '.' + lowerCase);
                                        inputStream = applicationContext.getContentResolver().openInputStream(Uri.fromFile(file));
                                        byte[] buffer = new byte[8192];
                                        outputStream = new FileOutputStream(tempFile);
                                        while (true) {
                                            int read = inputStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            outputStream.write(buffer, 0, read);
                                        }
                                        outputStream.flush();
                                        // The output stream is closed here on the success path; if
                                        // the copy throws, it is closed in finally.
                                        outputStream.close();
                                        copiedPath = tempFile.getAbsolutePath();
                                    } catch (Exception e) {
                                        AppLog.logError(e);
                                    } finally {
                                        if (outputStream != null) {
                                            try {
                                                outputStream.close();
                                            } catch (IOException e) {
                                                AppLog.logError(e);
                                            }
                                        }
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close();
                                            } catch (IOException e) {
                                                AppLog.logError(e);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A failed copy ends the whole job at once: later entries are not uploaded
                        // and the queue is not drained.
                        if (TextUtils.isEmpty(copiedPath)) {
                            return;
                        }
                        snapshot.subtitle = copiedPath;
                    }
                    if (resendFlag != 0) {
                        // For a resend, every entry resolves to the same stored message by
                        // messageUuid.
                        messageItem = messageBaseService.findMessage(artistUuid, userUuid, messageUuid);
                    } else {
                        messageItem = messageBaseService.createMessage(artistUuid, userUuid, snapshot);
                    }
                    String uploadPath = snapshot.subtitle;
                    File uploadFile = new File(uploadPath);
                    String name = uploadFile.getName();
                    MediaType mediaType = MediaType.get("image/*");
                    // The part's form field name is the file's own name, sent with no file name
                    // and a generic image media type.
                    MultipartBody.Part part = MultipartBody.Part.createFormData(name, null, RequestBody.create(uploadFile, mediaType));
                    // The upload runs on the io scheduler. ImageUploadMapper sends the message
                    // from the reply, imageUploadFailure sends it as text on error, and
                    // MessageQueueDrainer runs after either outcome to release finished entries.
                    io.reactivex.Single subscribeOn = messageBaseService.uploader.uploadMsgImage(part).singleOrError().subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    ImageUploadMapper mapper = new ImageUploadMapper(messageBaseService, uploadFile, snapshot, messageItem);
                    SingleFlatMap flatMap = new SingleFlatMap<>(subscribeOn, mapper);
                    io.reactivex.functions.Consumer errorCallback = imageUploadFailure(messageBaseService, snapshot, messageItem);
                    io.reactivex.internal.operators.single.SingleDoOnError withErrorHandler = new io.reactivex.internal.operators.single.SingleDoOnError<>(flatMap, errorCallback);
                    MessageQueueDrainer drainer = new MessageQueueDrainer(messageBaseService, snapshot, sendQueue);
                    // Each chain is subscribed at once, so uploads run in parallel while this loop
                    // goes on to the next entry.
                    disposables.add(new SingleDoFinally<>(withErrorHandler, drainer).subscribe());
                    index++;
                }
                // Start the send service for each uploaded entry as it arrives in the queue.
                Context context = messageBaseService;
                // The job thread waits here until total entries have been taken;
                // LinkedBlockingQueue lets the drainer threads add entries while this thread
                // blocks in take.
                while (sendQueue.taken < sendQueue.total) {
                    try {
                        MessageSnapshot take = sendQueue.queue.take();
                        // On an interrupt the error is logged and the loop tries again, because
                        // taken grows only after a successful take.
                        sendQueue.taken++;
                        // An entry whose description was cleared, by an empty upload reply or an
                        // upload error, has already been sent as text and gets no send service;
                        // otherwise its label is passed on.
                        if (!IDusCommonUtil.isEmptyValue(take.description)) {
                            ServiceLauncher.enqueue(context.getApplicationContext(), MessageSendService.class, sendQueue.artistUuid, sendQueue.userUuid, take.label);
                        }
                    } catch (InterruptedException e) {
                        AppLog.logError(e);
                    }
                }
                // The subscriptions are disposed only after all entries have been taken.
                disposables.dispose();
            }
        }
    }

    /**
     * Looks up a stored message by its uuid. For a resend it may return null, which leaves nothing
     * to upload.
     */
    public abstract MessageItem findMessage(String artistUuid, String userUuid, String messageUuid);

    @Override
    public final void onCreate() {
        super.onCreate();
        // Injection has to happen before onHandleWork, which reads uploader.
        dagger.android.AndroidInjection.inject(this);
    }

    /**
     * Here it is called only for a resent message, after its local state has been reset.
     */
    public abstract void saveMessage(MessageItem messageItem);

    /**
     * Moved here from app.message.upload.MessageUploadCallback (its Consumer path, built only here): on an image
     * upload failure the message is sent as text only.
     */
    private static io.reactivex.functions.Consumer<Object> imageUploadFailure(MessageBaseService messageBaseService, MessageSnapshot messageSnapshot, MessageItem messageItem) {
        return obj -> {
            Throwable error = (Throwable) obj;
            int firstIndex = MessageBaseService.FIRST_INDEX;
            // Clearing description is what makes the queue loop skip starting the send service for
            // this entry.
            messageSnapshot.description = null;
            messageBaseService.sendMessage(messageItem);
        };
    }

    /**
     * Called by ImageUploadMapper and imageUploadFailure when no picture path is available.
     */
    public abstract void sendMessage(MessageItem messageItem);

    /**
     * Called by ImageUploadMapper with the picture path from the upload reply.
     */
    public abstract void sendMessageWithImage(MessageItem messageItem, String imageUrl);

    /**
     * Hands finished entries from the upload threads to the job thread. pending holds the sorted
     * entries not yet released and is changed only under the service lock in MessageQueueDrainer.
     * queue holds the released entries. taken counts the entries the job thread has taken, up to
     * total, which is fixed at construction.
     */
    public final class SendQueue {
        public final String artistUuid;
        public final ArrayList<MessageSnapshot> pending = new ArrayList<>();
        public final LinkedBlockingQueue<MessageSnapshot> queue = new LinkedBlockingQueue<>();
        public int taken = 0;
        public final int total;
        public final String userUuid;

        public SendQueue(String artistUuid, String userUuid, ArrayList<MessageSnapshot> snapshots) {
            this.artistUuid = artistUuid;
            this.userUuid = userUuid;
            this.pending.addAll(snapshots);
            this.total = snapshots.size();
        }
    }
}
