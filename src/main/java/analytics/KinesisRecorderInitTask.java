/*
 * Builds the Kinesis recorder that KinesisEventLogger uses, all through that logger's static
 * fields. It picks a Cognito identity pool by comparing the configured API URL with the production
 * one. It then creates a caching credentials provider from the weakly held context and records the
 * identity id in the id store, its preferences and Crashlytics. Last, it stores a new recorder in
 * KinesisEventLogger.recorder and adds the device properties. When the context reference is unset
 * or cleared, both the provider and the recorder directory get null.
 */
package analytics;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import kr.zalnobex.me.idus.common.config.IDusConfig;

import org.json.JSONException;

import app.logging2.AppLog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger;

public final class KinesisRecorderInitTask implements Callable<Object> {
    @Override
    public final Object call() throws JSONException {
        WeakReference<Context> weakReference = KinesisEventLogger.contextRef;
        String string = IDusConfig.apiUrl.equals("https://api.shop.example/") ? "ap-northeast-2:YOUR_PROD_IDENTITY_POOL_ID" : "ap-northeast-2:YOUR_DEV_IDENTITY_POOL_ID";
        AppLog.logInfoTagged("KinesisEventLogger", "pool_id : ".concat(string));
        WeakReference<Context> weakReference2 = KinesisEventLogger.contextRef;
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(weakReference2 != null ? weakReference2.get() : null, string, Regions.AP_NORTHEAST_2);
        String identityId = credentialsProvider.getIdentityId();
        // A null or empty id is not logged or stored, but the recorder is still built below.
        if (identityId != null && identityId.length() != 0) {
            AppLog.logInfoTagged("KinesisEventLogger", "cognitoId : ".concat(identityId));
            CognitoIdStore cognitoIdStore = KinesisEventLogger.cognitoIdManager;
            // With no id store, only Crashlytics receives the id.
            if (cognitoIdStore != null) {
                cognitoIdStore.cognitoId = identityId;
                cognitoIdStore.prefs.edit().putString("cognito_id", identityId).apply();
            }
            FirebaseCrashlytics.getInstance().setCustomKey("cognitoId", identityId);
        }
        WeakReference<Context> weakReference3 = KinesisEventLogger.contextRef;
        Context context2 = weakReference3 != null ? (Context) weakReference3.get() : null;
        // The partition key calls getIdentityId again; if that returns null, Java string
        // concatenation gives "partition-null".
        KinesisEventLogger.recorder = new KinesisRecorder(context2 != null ? context2.getDir("kinesis", 0) : null, Regions.AP_NORTHEAST_2, credentialsProvider, new KinesisRecorderConfig().withPartitionKey("partition-" + credentialsProvider.getIdentityId()));
        KinesisEventLogger.DeviceProps.addDeviceProperties();
        return kotlin.Unit.INSTANCE;
    }
}
