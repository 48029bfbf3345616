/*
 * Captures the arguments of FormFieldComposables.renderForm and replays the call each time it is
 * invoked with a composer. The arguments are the text, enabled flag, form state, modifier,
 * trailing slot, click callback and the caller's changed flags.
 */
package app.compose.form;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

public final class ComposableCallWrapper implements Function2 {
    public final String text;
    public final boolean enabled;
    public final FormFieldState state;
    public final androidx.compose.ui.Modifier modifier;
    public final Function3 trailing;
    public final Function0 onClick;
    public final int flags;

    public ComposableCallWrapper(String text, boolean enabled, FormFieldState state, androidx.compose.ui.Modifier modifier, Function3 trailing, Function0 onClick, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.trailing = trailing;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // flags | 1 keeps the caller's per-argument bits and adds bit 0, which forces the replayed
        // call to run. The composer's changed value is only checked to be an Integer.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        FormFieldComposables.renderForm(text, enabled, state, modifier, trailing, onClick, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
