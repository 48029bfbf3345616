package app.compose.content;

import kotlin.jvm.functions.Function0;

/**
 * Forwards {@link #invoke()} to a captured function. Kind 0 answers
 * {@code true}; every other kind answers Unit.
 */
public final class DeferredInvokeAction implements Function0 {
    public final int kind;
    public final Function0 deferred;

    public DeferredInvokeAction(int kind, Function0 deferred) {
        this.kind = kind;
        this.deferred = deferred;
    }

    /**
     * The captured function always runs before the result is chosen, so callers see its side
     * effect for every kind.
     */
    @Override public Object invoke() {
        switch (kind) {
            // Kind 0 answers a Boolean, for callers that need a handled flag.
            case 0 -> { deferred.invoke(); return Boolean.TRUE; }
            default -> { deferred.invoke(); return kotlin.Unit.INSTANCE; }
        }
    }
}
