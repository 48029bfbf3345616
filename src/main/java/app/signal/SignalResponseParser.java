/*
 * Turns a kx0_2 input into a SignalResponse and returns it as a PendingResult through cs1.p. The
 * response carries a JsonReader over the input stream, plus JSON strings converted from the
 * request config. SignalCallback reads these strings later, choosing between them.
 */
package app.signal;

import android.util.JsonReader;

import com.google.android.gms.internal.ads.cs1;
import com.google.android.gms.internal.ads.h20_2;
import com.google.android.gms.internal.ads.kx0_2;
import com.google.android.gms.internal.ads.tr1;

import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class SignalResponseParser implements tr1 {

    public final h20_2 requestConfig;

    public SignalResponseParser(h20_2 requestConfig) {
        this.requestConfig = requestConfig;
    }

    @Override // com.google.android.gms.internal.ads.tr1
    public final futures.PendingResult a(Object obj) throws IOException {
        kx0_2 input = (kx0_2) obj;
        // The reader wraps input.a without reading it here. Closing the stream is left to whoever
        // consumes the response.
        SignalResponse response = new SignalResponse(new JsonReader(new InputStreamReader(input.a)), input.b);
        h20_2 request = this.requestConfig;
        try {
            response.paramsJson = adsconfig.JsonSupport.instance.converter.toJson(request.a).toString();
        } catch (JSONException e) {
            // A failed conversion still leaves valid, empty JSON, so paramsJson is never left
            // unset by this method.
            response.paramsJson = "{}";
        }
        // requestJson is filled only when request.n is non-empty and converts cleanly. Otherwise
        // it stays empty, and SignalCallback then falls back to paramsJson.
        if (!request.n.isEmpty()) {
            try {
                response.requestJson = adsconfig.JsonSupport.instance.converter.toJson(request.n).toString();
            } catch (JSONException e) {
                // requestJson stays unset
            }
        }
        return cs1.p(response);
    }
}
