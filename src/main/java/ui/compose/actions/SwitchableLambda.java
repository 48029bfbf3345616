/*
 * The constructor fixes the branch: the (modifier, changedFlags) constructor sets mode 0 and the
 * three-argument one sets mode 1. Because mode is final, an instance always takes the same branch.
 * The Integer from the composer is only unboxed or null-checked and is never used to build the
 * flags.
 */
package ui.compose.actions;

import androidx.compose.runtime.Composer;

import runtime.ClickableKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import text.TextLayouts;

/**
 * Mode 0 renders {@link BoxLayout#box}, mode 1 renders {@link TextLayouts#text}.
 */
public final class SwitchableLambda implements Function2 {

    public final int mode;
    public final androidx.compose.ui.Modifier modifier;

    public final int changedFlags;

    public SwitchableLambda(int defaultFlags, final int changedFlags, androidx.compose.ui.Modifier modifier) {
        this.mode = 1;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public SwitchableLambda(androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        final Integer changed = (Integer) param2;

        int mode = this.mode;

        switch (mode) {
            case 0: {
                changed.intValue();
                // Box receives the update of changedFlags with bit 0 set, so a captured 4 is sent
                // on as the update of 5.
                final int allChanged = this.changedFlags | 1;
                final int changedFlags = ClickableKt.updateChangedFlags(allChanged);
                androidx.compose.foundation.layout.BoxKt.Box(this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default:
                changed.getClass();
                // In this branch only the constant 1 goes through updateChangedFlags; the captured
                // changedFlags is passed unchanged as the second argument, followed by the
                // modifier and the composer.
                TextLayouts.text(ClickableKt.updateChangedFlags(1), this.changedFlags, this.modifier, composer);
                return Unit.INSTANCE;
        }
    }
}
