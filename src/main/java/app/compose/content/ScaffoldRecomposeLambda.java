/*
 * Captures the full argument list of ScaffoldComposables.a, including three composable slots, two
 * packed colors, window insets and a content lambda. It replays that call with the composer the
 * Compose runtime supplies to invoke. Two flag words are kept: the first is adjusted on each call,
 * and the second is passed through.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ScaffoldRecomposeLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ComposableLambdaImpl topBar;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    public final Function2 bottomBar;
    public final int contentWindowInsets;
    public final long containerColor;
    public final long contentColor;
    public final androidx.compose.foundation.layout.WindowInsets shape;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int changedFlags2;

    public ScaffoldRecomposeLambda(androidx.compose.ui.Modifier modifier, ComposableLambdaImpl topBar, Function2 snackbarHost, Function2 floatingActionButton, Function2 bottomBar, int contentWindowInsets, long containerColor, long contentColor, androidx.compose.foundation.layout.WindowInsets shape, ComposableLambdaImpl content, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.bottomBar = bottomBar;
        this.contentWindowInsets = contentWindowInsets;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // For instance, a changedFlags of 0x20 turns into 0x21 before updateChangedFlags.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // topBar and content are stored as ComposableLambdaImpl and cast here to Function2 and
        // Function3. Argument order must stay aligned with ScaffoldComposables.a, because the two
        // longs are interchangeable by type.
        ScaffoldComposables.a(modifier, (Function2) topBar, snackbarHost, floatingActionButton, bottomBar, contentWindowInsets, containerColor, contentColor, shape, (kotlin.jvm.functions.Function3) content, c, localChanged, changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
