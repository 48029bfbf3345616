package wrapping;

import android.content.Context;
import app.inject.Provider;
import java.util.Map;
import remote.RemoteSettings;

/**
 * Wraps what the source provider gives. Built by the component in two forms:
 * <ul>
 *   <li>(remote settings source, 23): the remote settings over the source's value store;</li>
 *   <li>(application, 16) and any other kind: the resources of the application context.</li>
 * </ul>
 */
public final class WrappingFactory implements Provider {

    public final Provider source;
    public final int kind;

    public WrappingFactory(Provider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 23:
                return new RemoteSettings((Map<String, String>) this.source.get());
            default:
                return ((Context) this.source.get()).getResources();
        }
    }
}
