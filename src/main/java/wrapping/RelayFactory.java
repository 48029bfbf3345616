package wrapping;

import app.inject.Provider;

/**
 * Hands on what the source provider gives, read anew on every get(). The kind names the binding
 * it stands for in the component.
 */
public final class RelayFactory implements Provider {

    public final Provider source;
    public final int kind;

    public RelayFactory(Provider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return source.get();
    }
}
