package service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Starts the message send service for one stored message, with the same action, extras and job id
 * that a resend from the message list uses (see app.message2.ResendMessageClickListener), but with
 * the send action instead of the resend action.
 */
public final class ServiceLauncher {

    /** The job id of the message send service; one service must always use the same id. */
    public static final int MESSAGE_SEND_JOB_ID = 101;

    private ServiceLauncher() {
    }

    /** Queues the send as work of the service, as the upload service does once an image is up. */
    public static void enqueue(Context context, Class<?> serviceClass, String artistUuid, String userUuid, String messageUuid) {
        JobIntentService.enqueueWork(context, serviceClass, MESSAGE_SEND_JOB_ID, sendIntent(context, serviceClass, artistUuid, userUuid, messageUuid));
    }

    /**
     * Starts the send of a message the message list screen just stored. The service is a JobIntentService, which
     * takes work only as enqueued work (a plain start does nothing from Android 8 on), so the send is queued.
     */
    public static void startService(Context context, Class<?> serviceClass, String artistUuid, String userUuid, String messageUuid) {
        enqueue(context, serviceClass, artistUuid, userUuid, messageUuid);
    }

    private static Intent sendIntent(Context context, Class<?> serviceClass, String artistUuid, String userUuid, String messageUuid) {
        final Intent intent = new Intent(context, serviceClass);
        intent.setAction("actionMessage");
        intent.putExtra("ARTIST_UUID", artistUuid);
        intent.putExtra("USER_UUID", userUuid);
        intent.putExtra("messageUuid", messageUuid);
        return intent;
    }
}
