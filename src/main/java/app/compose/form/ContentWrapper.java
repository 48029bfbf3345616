/*
 * Stores a modifier, form state and body callback, and replays
 * FormFieldComposables.renderWithCallback with them whenever invoked with a composer.
 */
package app.compose.form;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final FormFieldState state;
    public final kotlin.jvm.functions.Function1 body;
    public final int defaultFlags;

    /**
     * defaultFlags is kept and handed to renderWithCallback unchanged as its final argument. The
     * changed parameter is not stored.
     */
    public ContentWrapper(androidx.compose.ui.Modifier modifier, FormFieldState state, kotlin.jvm.functions.Function1 body, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.body = body;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // This mask is always built from 1 (bit 0 only), whatever mask the original call carried.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FormFieldComposables.renderWithCallback(modifier, state, body, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
