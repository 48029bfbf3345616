/*
 * Captures every argument of ModalSheetComposables.a other than the composer and the flag words,
 * and replays that call whenever the Compose runtime invokes it. The sheet state, shape,
 * properties and composable slots are forwarded as the same object references, so state changes
 * inside them stay visible across reruns, while the primitive values stay fixed.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetRecomposeLambda implements Function2 {
    public final Function0 fn0Arg;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.material3.SheetState sheetState;
    public final float peekFloat;
    public final boolean scrimFlag;
    public final androidx.compose.ui.graphics.Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final long scrimColor;
    public final Function2 sheetContent;
    public final Function2 bottomBar;
    public final androidx.compose.material3.ModalBottomSheetProperties windowInsets;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int changedFlags2;

    public SheetRecomposeLambda(Function0 fn0Arg, androidx.compose.ui.Modifier modifier, androidx.compose.material3.SheetState sheetState, float peekFloat, boolean scrimFlag, androidx.compose.ui.graphics.Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 sheetContent, Function2 bottomBar, androidx.compose.material3.ModalBottomSheetProperties windowInsets, ComposableLambdaImpl content, int changedFlags, int changedFlags2) {
        this.fn0Arg = fn0Arg;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.peekFloat = peekFloat;
        this.scrimFlag = scrimFlag;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.scrimColor = scrimColor;
        this.sheetContent = sheetContent;
        this.bottomBar = bottomBar;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        // Only the first flag word is touched: bit 0 is set, so 0x100 becomes 0x101, and
        // updateChangedFlags then adjusts it. changedFlags2 goes through untouched.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // content is stored as ComposableLambdaImpl and cast to Function3 here. The list holds two
        // floats and three longs, so reordering fields or arguments would still compile yet route
        // colors or sizes into the wrong parameters.
        ModalSheetComposables.a(fn0Arg, modifier, sheetState, peekFloat, scrimFlag, shape, containerColor, contentColor, tonalElevation, scrimColor, sheetContent, bottomBar, windowInsets, (kotlin.jvm.functions.Function3) content, c, localChanged, changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
