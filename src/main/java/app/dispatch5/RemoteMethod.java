/*
 * Describes a remote call by its required features, an auto-resolve flag and a request code.
 * Builder collects those values plus the listener that does the work, and produces an
 * OutputPrefixTypeConverter.
 */
package app.dispatch5;

public abstract class RemoteMethod<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {
    public final com.google.android.gms.common.Feature[] features;
    public final boolean autoResolve;
    public final int requestCode;

    public RemoteMethod(com.google.android.gms.common.Feature[] features, boolean autoResolve, int requestCode) {
        this.features = features;
        // autoResolve is kept only when features is non-null. For example, features null with
        // autoResolve true stores false, so a method with no feature list never auto-resolves.
        this.autoResolve = features != null && autoResolve;
        this.requestCode = requestCode;
    }

    public static final class Builder<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {
        public ThrowingBiConsumer listener;
        public com.google.android.gms.common.Feature[] features;
        public boolean autoResolve;
        public int requestCode;

        public Builder() {
        }

        public final OutputPrefixTypeConverter build() {
            // build throws IllegalArgumentException when no listener was set. The other fields may
            // be left at their defaults.
            com.google.android.gms.common.internal.Preconditions.checkArgument(this.listener != null, "execute parameter required");
            return new OutputPrefixTypeConverter(this, this.features, this.autoResolve, this.requestCode);
        }
    }
}
