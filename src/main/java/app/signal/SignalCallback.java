/*
 * Receives a parsed SignalResponse and forwards one of its JSON strings, with a request id, to the
 * signal builder. A request id found inside requestJson takes precedence over the id given at
 * construction.
 */
package app.signal;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.tm0_2;
import com.google.android.gms.internal.ads.ut0_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalCallback implements tm0_2 {

    public final ut0_2 signalSource;
    public final com.google.android.gms.ads.nonagon.signalgeneration.a_2 signalBuilder;
    public final String requestId;
    public final int mode;

    public SignalCallback(ut0_2 signalSource, com.google.android.gms.ads.nonagon.signalgeneration.a_2 signalBuilder, String requestId, int mode) {
        this.signalSource = signalSource;
        this.signalBuilder = signalBuilder;
        this.requestId = requestId;
        this.mode = mode;
    }

    @Override // com.google.android.gms.internal.ads.tm0_2
    public final void a(SignalResponse response) {

        // Null responses are ignored, and so is every response when mode is 2.
        if (response == null || mode == 2) {
            return;
        }

        if (!TextUtils.isEmpty(response.requestJson)) {
            String strInput = response.requestJson;
            String reqIdFromJson = null;
            try {
                reqIdFromJson = new JSONObject(strInput).optString("request_id");
            } catch (JSONException e) {
                adsruntime.AdsServices.instance.errorReporter.report("RenderSignals.getRequestId", e);
            }
            // Both a JSON parse error and a missing "request_id" key leave this empty (optString
            // yields "" for a missing key), so the response is dropped. For example,
            // {"request_id":"r1"} forwards "r1" with the full requestJson.
            if (TextUtils.isEmpty(reqIdFromJson))
                return;
            signalBuilder.b(reqIdFromJson, response.requestJson, signalSource);
        } else {
            // With no requestJson, the constructor's requestId is paired with paramsJson.
            signalBuilder.b(requestId, response.paramsJson, signalSource);
        }
    }

    @Override // com.google.android.gms.internal.ads.tm0_2
    public final void p0(String str) {
    }
}
