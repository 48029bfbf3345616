/*
 * Builds an IndicationModifier inside a replace group. It first lets the holder remember its
 * instance for the interaction state, then keeps one modifier in the composer's slot.
 */
package app.compose.render;

import app.ui.compose2.IndicationDefaults;
import app.compose.base.ComposableInputLambda;

import interaction.InteractionState;

import androidx.compose.runtime.Composer;

public final class ComposableModifierFactory implements ComposableInputLambda {
    public final IndicationProvider holder;
    public final InteractionState callback;

    public ComposableModifierFactory(IndicationProvider holder, InteractionState callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        composer.startReplaceGroup(-353972293);
        // Called for its effect on the composition; its return value is not used.
        holder.rememberInstance(callback, composer);
        IndicationDefaults defaults = IndicationDefaults.INSTANCE;
        boolean changed = composer.changed(defaults);
        Object cached = composer.rememberedValue();
        // A new modifier is made only when IndicationDefaults compares as changed or the slot is
        // still empty; otherwise the stored one is reused.
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new IndicationModifier(defaults);
            composer.updateRememberedValue(cached);
        }
        IndicationModifier result = (IndicationModifier) cached;
        composer.endReplaceGroup();
        return result;
    }
}
