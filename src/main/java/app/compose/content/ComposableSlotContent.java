/*
 * Captures the arguments of a slotContent call and replays that call each time it is invoked as a
 * Function2 with a composer and changed value. The arguments are the items, header and footer
 * lambdas, state, modifier, enabled flag and the caller's changed flags. Every invoke reruns
 * slotContent with the stored values.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSlotContent implements Function2 {
    public final w4.j items;
    public final ComposableLambdaImpl header;
    public final SlotState state;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final ComposableLambdaImpl footer;
    public final int flags;

    public ComposableSlotContent(w4.j items, ComposableLambdaImpl header, SlotState state, androidx.compose.ui.Modifier modifier, boolean enabled, ComposableLambdaImpl footer, int flags) {
        this.items = items;
        this.header = header;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.footer = footer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // flags | 1 keeps the caller's per-argument bits and sets bit 0. In Compose changed masks,
        // bit 0 forces execution instead of a skip, as the shouldExecute calls in the form files
        // use it.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SlotContentKt.slotContent(items, header, state, modifier, enabled, footer, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
