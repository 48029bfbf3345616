/*
 * Builds a clickable modifier around the factory function, shaped by the indication read from the
 * composition local. A node-style indication provider gets the element directly, with no
 * interaction state. Any other provider gets a remembered InteractionStateImpl, and a non-null
 * provider is chained in front of the click element through Indications.indication.
 */
package app.compose.render;

import androidx.compose.ui.platform.InspectableValueKt;

import functions.Callback;
import app.compose.base.ComposableInputLambda;

import inspect.InspectorData;

import interaction.InteractionState;
import interaction.InteractionStateImpl;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ModifierFactory implements ComposableInputLambda {
    public final Function0 factory;

    public ModifierFactory(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        composer.startReplaceGroup(-756081143);
        IndicationProvider localValue = (IndicationProvider) composer.consume(Indications.localIndication);
        boolean isSpecial = localValue instanceof IndicationNodeProvider;
        InteractionState cache;
        // Each branch opens its own keyed group, the first one empty, so switching provider type
        // swaps groups instead of misreading the remembered slot.
        if (isSpecial) {
            composer.startReplaceGroup(-1604682242);
            composer.endReplaceGroup();
            cache = null;
        } else {
            composer.startReplaceGroup(-1604549624);
            Object cached = composer.rememberedValue();
            // Created once for this slot and then reused across recompositions.
            if (cached == Composer.Companion.getEmpty()) {
                cached = new InteractionStateImpl();
                composer.updateRememberedValue(cached);
            }
            cache = (InteractionState) cached;
            composer.endReplaceGroup();
        }
        Function0 factoryFn = factory;
        androidx.compose.ui.Modifier result;
        if (isSpecial) {
            IndicationNodeProvider specialValue = (IndicationNodeProvider) localValue;
            // The provider goes into the element itself; cache is null on this path.
            result = new ClickableModifierElement(cache, specialValue, false, true, null, null, factoryFn);
        } else if (localValue == null) {
            // With no indication in scope, the element gets the remembered state and no provider.
            result = new ClickableModifierElement(cache, null, false, true, null, null, factoryFn);
        } else if (cache != null) {
            // The indication is applied first and the click element is appended after it; both
            // share the same interaction state.
            result = Indications.indication(localValue, cache).n(new ClickableModifierElement(cache, null, false, true, null, null, factoryFn));
        } else {
            ClickableComposedFactory composed = new ClickableComposedFactory(localValue, true, null, null, factoryFn);
            Callback<InspectorData, Unit> inspector = InspectableValueKt.a;
            result = new androidx.compose.ui.a_2(inspector, composed);
        }
        composer.endReplaceGroup();
        return result;
    }
}
