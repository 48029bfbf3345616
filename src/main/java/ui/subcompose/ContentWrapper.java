/*
 * Two-argument composable lambda that forwards one call to e0_2.a. It passes the factory,
 * modifier, state and handler captured at construction together with the Composer it receives, and
 * returns Unit.
 */
package ui.subcompose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.subcompose.e0_2;
import ui.subcompose.f0_2;
import ui.subcompose.l0_2;

public final class ContentWrapper implements Function2 {
    public final /* synthetic */ Function0 factory;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ l0_2 state;
    public final /* synthetic */ f0_2 handler;

    public ContentWrapper(Function0 function0, androidx.compose.ui.Modifier modifier, l0_2 state, f0_2 handler, int i) {
        this.factory = function0;
        this.modifier = modifier;
        this.state = state;
        this.handler = handler;
    }

    /**
     * Expects obj to be a Composer and obj2 an Integer. Any other type throws ClassCastException,
     * and a null obj2 throws NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) on every call.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        e0_2.a(this.factory, this.modifier, this.state, this.handler, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
