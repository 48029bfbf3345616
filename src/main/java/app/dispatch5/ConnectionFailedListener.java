/*
 * Single-method callback interface that accepts one ConnectionResult and declares nothing else.
 */
package app.dispatch5;

public interface ConnectionFailedListener {
    void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
}
