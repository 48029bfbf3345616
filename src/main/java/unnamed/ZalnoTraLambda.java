/*
 * Stores the arguments of one ExpandingGiftSuggestionButton call and repeats that call whenever
 * Compose invokes it with a Composer, so the button can be composed again with the same selection,
 * colors and callbacks.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ZalnoTraLambda implements Function2 {
    public final boolean selected;
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public ZalnoTraLambda(boolean selected, long backgroundColor, long contentColor, Function0 onClick, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Bit 0 is forced on before the update, so stored flags 6 become 7; defaultFlags pass
        // through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZalnoTraComposablesKt.ExpandingGiftSuggestionButton(this.selected, this.backgroundColor, this.contentColor, this.onClick, this.onDismiss, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
