/*
 * One-argument callback whose behaviour depends on kind. Kind 0 requires a Float argument and
 * returns the callback's numeric result as a float. Any other kind requires a View, or null, runs
 * the callback if it is non-null, and returns Unit.
 */
package app.compose.content;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewCallbackContent implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Function0 callback;

    public ViewCallbackContent(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object valueArg) {
        switch (kind) {
            case 0: {
                ((Float) valueArg).floatValue();
                return ((Number) this.callback.invoke()).floatValue();
            }
            default: {
                View view = (View) valueArg;
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
