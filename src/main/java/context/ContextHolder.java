package context;

import android.content.Context;

import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.artist.story.view.PrineLorStringProvider;

/**
 * Context-backed providers by kind; kind 1 is the artist story list's string provider. A new instance
 * on every get.
 */
public final class ContextHolder implements Provider {
    public final Provider contextProvider;
    public final int kind;

    public ContextHolder(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 1) {
            return new PrineLorStringProvider((Context) contextProvider.get());
        }
        throw new AssertionError(kind);
    }
}
