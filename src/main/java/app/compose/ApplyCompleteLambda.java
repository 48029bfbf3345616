/*
 * Calls LanteVikApplyCompleteContent again with the state, event listener, modifier and callback
 * captured at construction, so Compose can rerun that composable from this object alone.
 */
package app.compose;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import app.event3.EntityEventListener;
import app.lantevik.ApplyCompleteState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.LanteVikApplyCompleteScreenKt;

/**
 * Restart callback that redraws LanteVikApplyCompleteContent with the arguments captured when
 * it was created.
 */
public final class ApplyCompleteLambda implements Function2 {
    public final ApplyCompleteState state;
    public final EntityEventListener eventListener;
    public final Modifier modifier;
    public final Function0 callback;
    /**
     * Change flags of the call being restarted. invoke() ORs in 1 (the lowest bit) before
     * updateChangedFlags, and under Compose's flag convention that forces the restarted call to
     * recompose instead of skipping.
     */
    public final int changed;

    public ApplyCompleteLambda(ApplyCompleteState applyCompleteState, EntityEventListener entityEventListener, Modifier modifier, Function0 function0, int changed) {
        this.state = applyCompleteState;
        this.eventListener = entityEventListener;
        this.modifier = modifier;
        this.callback = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        LanteVikApplyCompleteScreenKt.LanteVikApplyCompleteContent(this.state, this.eventListener, this.modifier, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
