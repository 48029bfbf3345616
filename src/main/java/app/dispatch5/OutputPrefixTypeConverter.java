/*
 * RemoteMethod that also keeps the Builder it came from. RegistrationApiCall runs that builder's
 * listener to do the remote work.
 */
package app.dispatch5;

public final class OutputPrefixTypeConverter extends RemoteMethod {
    public final RemoteMethod.Builder executor;

    public OutputPrefixTypeConverter(RemoteMethod.Builder builder, com.google.android.gms.common.Feature[] features, boolean autoResolve, int requestCode) {
        super(features, autoResolve, requestCode);
        this.executor = builder;
    }
}
