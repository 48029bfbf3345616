package app.dispatch5;

public abstract class RemoteMethod<A extends bg.a_2.b_2, ResultT> {
    public final ag.d_2[] features;
    public final boolean autoResolve;
    public final int requestCode;

    public RemoteMethod(ag.d_2[] features, boolean autoResolve, int requestCode) {
        this.features = features;
        // autoResolve is forced to false when features is null.
        this.autoResolve = features != null && autoResolve;
        this.requestCode = requestCode;
    }

    public static final class Builder<A extends bg.a_2.b_2, ResultT> {
        public ThrowingBiConsumer listener;
        public ag.d_2[] features;
        public boolean autoResolve;
        public int requestCode;

        public Builder() {
        }

        /**
         * Hands over features, autoResolve and requestCode exactly as set. The constructor then
         * normalises autoResolve.
         */
        public final OutputPrefixTypeConverter build() {
            dg.l_2.a("execute parameter required", this.listener != null);
            return new OutputPrefixTypeConverter(this, this.features, this.autoResolve, this.requestCode);
        }
    }
}
