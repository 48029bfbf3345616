package app.dispatch5;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * One connected API client as the queued API calls see it: the client the calls run against and
 * the listeners registered on it, keyed by their listener key.
 */
public final class ClientConnection {
    public final Api.Client client;
    public final Map registrations = new HashMap();

    public ClientConnection(Api.Client client) {
        this.client = client;
    }
}
