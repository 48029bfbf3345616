/*
 * Composable lambda that re-invokes androidx.compose.foundation.layout.e_2.b with everything
 * captured at construction: the modifier, the horizontal and vertical arrangements, the vertical
 * alignment, two int values, the content lambda and the flag words. The Integer the composer
 * passes is only null-checked through getClass(). The changed flags sent on are derived from the
 * captured changedFlags, and defaultFlags is passed through unchanged.
 */
package ui.compose.actions;

import alignment.Alignment;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;

import runtime.ClickableKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableContentAction implements Function2 {
    
    public final androidx.compose.ui.Modifier modifier;
    
    public final androidx.compose.foundation.layout.a_2.e_2 horizontalArrangement;
    
    public final androidx.compose.foundation.layout.a_2.l_2 verticalArrangement;
    
    /**
     * Holds an Alignment.Vertical, passed fourth to e_2.b right after the two arrangements.
     */
    public final Alignment.Vertical layoutScope;
    
    public final int contentFlags;

    public final int lambdaFlags;
    
    public final ComposableLambdaImpl content;
    
    public final int changedFlags;

    public final int defaultFlags;
    
    public ComposableContentAction(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.layout.a_2.e_2 horizontalArrangement, androidx.compose.foundation.layout.a_2.l_2 verticalArrangement, Alignment.Vertical layoutScope, int contentFlags, int lambdaFlags, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.layoutScope = layoutScope;
        this.contentFlags = contentFlags;
        this.lambdaFlags = lambdaFlags;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        Integer changed = (Integer) param2;
        changed.getClass();
        // changedFlags | 1 sets bit 0 before updateChangedFlags, so a captured 6 is sent on as the
        // update of 7. The arguments are positional, so their order must match e_2.b's parameter
        // list.
        androidx.compose.foundation.layout.e_2.b(this.modifier, this.horizontalArrangement, this.verticalArrangement, this.layoutScope, this.contentFlags, this.lambdaFlags, this.content, composer, ClickableKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
