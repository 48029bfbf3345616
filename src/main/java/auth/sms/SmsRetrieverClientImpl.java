/*
 * SmsRetrieverClientImpl builds one RemoteTask for starting SMS retrieval and submits it through
 * ApiClientBase. The task needs the sms_retrieve feature, uses DbQueries(this) as its call and
 * lets missing features be resolved automatically.
 */
package auth.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.Feature;

import bg.ApiContext;
import bg.ApiOptions;

import app.dispatch5.RemoteTask;

import dh.TaskResult;

import app.db.DbQueries;

import app.dispatch5.ApiClientBase;

public final class SmsRetrieverClientImpl extends ApiClientBase {
    @Override
    public final TaskResult getSmsRetrieverTask() {
        RemoteTask.Builder builder = new RemoteTask.Builder<>();
        builder.autoResolveMissingFeatures = true;
        builder.methodKey = 0;
        builder.call = new DbQueries(this);
        builder.features = new Feature[]{SmsRetrieverFeatures.SMS_RETRIEVE_FEATURE};
        // This assignment replaces the earlier 0, so the task is built with 1567.
        builder.methodKey = 1567;
        return submitTask(1, builder.build());
    }

    public SmsRetrieverClientImpl(final Context context, final Activity activity, final ApiOptions api, final ApiOptions.Listener options, final ApiContext.Holder settings) {
        super(context, activity, api, options, settings);
    }
}
