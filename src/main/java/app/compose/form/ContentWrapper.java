package app.compose.form;

import ag.r_2;

import co.o_2;

import kotlin.jvm.functions.Function2;

/**
 * Deferred call that renders the wrapped field state again later with the stored arguments.
 */
public final class ContentWrapper implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final FormFieldState state;
    public final ro.k_2 body;
    public final int defaultFlags;

    public ContentWrapper(androidx.compose.ui.b_2 modifier, FormFieldState state, ro.k_2 body, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.body = body;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = r_2.g0(1);
        FormFieldComposables.renderWithCallback(modifier, state, body, composer, updatedFlags, defaultFlags);
        return o_2.a;
    }
}
