/*
 * Reads the ApiConnectionManager from the holder only when run, so the holder may be filled after
 * construction, then disconnects its connection with a message built from the connection's runtime
 * class name.
 */
package app.dispatch5;

import app.util.holder.ObjectHolder;

import services.ServiceApi;

public final class SignOutDisconnectTask implements Runnable {
    public final ObjectHolder holder;

    public SignOutDisconnectTask(ObjectHolder objectHolder) {
        this.holder = objectHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceApi.Connection connection = ((ApiConnectionManager) this.holder.value).connection;
        connection.disconnect(connection.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
