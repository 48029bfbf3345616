/*
 * Captures every argument of LanteVikComponents.LanteVikApplyMissions so that call can be replayed
 * later as a two-argument composable lambda. invoke supplies the Composer it receives and forwards
 * the stored values unchanged.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import app.event3.EntityEventListener;

import recompose.ClickableKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FlagAction2 implements Function2 {
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final boolean thirdFlag;
   public final Modifier modifier;
   public final EntityEventListener listener;
   public final Function1 firstCallback;
   public final Function1 secondCallback;
   /**
    * The changed flags recorded at capture time. invoke ORs in bit 1 before passing them through
    * updateChangedFlags; for example, a stored 6 becomes 7.
    */
   public final int changed;
   /**
    * Passed straight through as the last argument of LanteVikApplyMissions, untouched by invoke.
    */
   public final int defaults;

   public FlagAction2(boolean firstFlag, boolean secondFlag, boolean thirdFlag, EntityEventListener listener, Modifier modifier, Function1 firstCallback, Function1 secondCallback, int changed, int defaults) {
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.thirdFlag = thirdFlag;
      this.listener = listener;
      this.modifier = modifier;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // changedArg is ignored; only the stored changed value feeds the flags.
      Composer composer = (Composer)composerArg;
      int updatedChanged = ClickableKt.updateChangedFlags(this.changed | 1);
      LanteVikComponents.LanteVikApplyMissions(this.firstFlag, this.secondFlag, this.thirdFlag, this.listener, this.modifier, this.firstCallback, this.secondCallback, composer, updatedChanged, this.defaults);
      return Unit.INSTANCE;
   }
}
