/*
 * Composable lambda that re-invokes Compose's Box with the captured modifier, alignment, boolean
 * flag and content. The composer's Integer argument is only null-checked through getClass(). The
 * changed value comes from the captured changedFlags with bit 0 set and passed through
 * updateChangedFlags, while defaultFlags goes through as it is.
 */
package ui.compose.actions;

import androidx.compose.ui.Alignment;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;

import runtime.ClickableKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableDialogAction implements Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final Alignment alignment;

    public final boolean clipToBounds;

    /**
     * Stored as a ComposableLambdaImpl but cast to Function3 when passed to Box, so it must
     * implement that interface or invoke throws ClassCastException.
     */
    public final ComposableLambdaImpl content;

    public final int changedFlags;

    public final int defaultFlags;

    public ComposableDialogAction(
            androidx.compose.ui.Modifier modifier,
            Alignment alignment,
            boolean clipToBounds,
            ComposableLambdaImpl content,
            int changedFlags,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.clipToBounds = clipToBounds;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        final Integer changed = (Integer) param2;
        changed.getClass();
        // A captured 2 becomes 3 here, before the update.
        int allChanged = this.changedFlags | 1;
        allChanged = ClickableKt.updateChangedFlags(allChanged);
        androidx.compose.foundation.layout.BoxKt.Box(
                this.modifier,
                this.alignment,
                this.clipToBounds,
                (kotlin.jvm.functions.Function3) this.content,
                composer,
                allChanged,
                this.defaultFlags
        );
        return Unit.INSTANCE;
    }

}
