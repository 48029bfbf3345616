/*
 * Shared Closeable whose close() does nothing, for places that need a Closeable but have nothing
 * to release.
 */
package util2;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {

    public static final NoOpCloseable INSTANCE;

    static {
        INSTANCE = new NoOpCloseable();
    }

    @Override
    public final void close() {}
}
