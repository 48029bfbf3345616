/*
 * Keeps a snackbar host state, modifier and content lambda so that each time the Compose runtime
 * calls invoke with a composer, SnackbarHost runs again with those same inputs.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda for `androidx.compose.material3.m_2` state that
 * re-runs `androidx.compose.material3.l_2.b(...)` with a fixed
 * changed-flags seed of 391.
 */
public final class ButtonRecomposeLambda implements Function2 {
    public final androidx.compose.material3.SnackbarHostState state;
    public final androidx.compose.ui.Modifier modifier;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public ButtonRecomposeLambda(androidx.compose.material3.SnackbarHostState state, androidx.compose.ui.Modifier modifier,
                                 ComposableLambdaImpl content, int unused, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
        // The stored changedFlags does not feed the computed flag word; it goes through untouched
        // as the final argument, after content is cast to the three-argument function type
        // SnackbarHost takes.
        androidx.compose.material3.SnackbarHostKt.SnackbarHost(state, modifier, (kotlin.jvm.functions.Function3) content, c, localChanged, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
