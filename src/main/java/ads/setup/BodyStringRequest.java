/*
 * Sends a request with an optional raw body and header map, and turns the response bytes into a
 * String using the charset named in Content-Type. That String goes to the DefaultStringRequest
 * listener, and it is first recorded through AdDebugLock when debugging is enabled.
 */
package ads.setup;

import app.support.wrapper.MultiAdapter;

import com.google.android.gms.internal.ads.c60_2;
import com.google.android.gms.internal.ads.hb_2;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.gms.internal.ads.ob_2;
import com.google.android.gms.internal.ads.xa_2;
import com.google.android.gms.internal.ads.zb_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import task.AdDebugLock;

public final class BodyStringRequest extends jb_2 {
    public final AdDebugLock logger;
    public final Map headers;
    public final Object lock;
    public final DefaultStringRequest listener;
    public final byte[] data;

    public BodyStringRequest(int method, String url, DefaultStringRequest listener, RequestErrorListener errorListener, byte[] body, Map headers, AdDebugLock logger) {
        super(method, url, errorListener);
        this.lock = new Object();
        this.data = body;
        this.headers = headers;
        this.logger = logger;
        this.listener = listener;
    }

    /**
     * The charset comes from the first charset=value parameter after the media type, under the
     * exact header key Content-Type; for example, text/html; charset=UTF-8 yields UTF-8. With no
     * header or no such parameter, ISO-8859-1 is used. A bare "charset=" is skipped because split
     * returns one part, and an unknown charset name falls back to the platform default.
     */
    @Override
    public final ob_2 a(hb_2 response) {
        String parsed;
        byte[] bArr = response.b;
        try {
            Map map = response.c;
            String str = "ISO-8859-1";
            if (map != null) {
                String contentType = (String) map.get("Content-Type");
                if (contentType != null) {
                    String[] split = contentType.split(";", 0);
                    for (int i = 1; i < split.length; i++) {
                        String[] pair = split[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            str = pair[1];
                            break;
                        }
                    }
                }
            }
            parsed = new String(bArr, str);
        } catch (UnsupportedEncodingException unused) {
            parsed = new String(bArr);
        }
        xa_2 cacheEntry = zb_2.b(response);
        return new ob_2(parsed, cacheEntry);
    }

    /**
     * Returns an empty map when no headers were given, so this method never returns null.
     */
    @Override // com.google.android.gms.internal.ads.jb_2
    public final Map c() {
        Map map = this.headers;
        return map == null ? Collections.EMPTY_MAP : map;
    }

    /**
     * The listener is read under lock but called after the lock is released. A null body skips the
     * debug record but still reaches the listener.
     */
    @Override
    public final void f(Object obj) {
        String str = (String) obj;
        AdDebugLock adDebugLock = this.logger;
        if (!(!AdDebugLock.isEnabled() || str == null)) {
            adDebugLock.record("onNetworkResponseBody", new MultiAdapter(str.getBytes()));
        }
        c60_2 listener;
        synchronized (this.lock) {
            listener = this.listener;
        }
        listener.b(str);
    }

    /**
     * Returns the stored body array itself, or null when none was given.
     */
    @Override // com.google.android.gms.internal.ads.jb_2
    public final byte[] t() {
        byte[] bArr = this.data;
        return bArr == null ? null : bArr;
    }
}
