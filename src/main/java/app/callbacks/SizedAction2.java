/*
 * Captures the arguments of SelroNorUi.remainingTimeText, which are a long time value, a float
 * size, two booleans and a Modifier. It replays that call as a composable lambda when invoked with
 * a Composer.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import recompose.ClickableKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SizedAction2 implements Function2 {
   public final long remainingTime;
   public final float size;
   public final boolean enabled;
   public final boolean visible;
   public final Modifier modifier;

   public SizedAction2(long remainingTime, float size, boolean enabled, boolean visible, Modifier modifier, int flags) {
      this.remainingTime = remainingTime;
      this.size = size;
      this.enabled = enabled;
      this.visible = visible;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // changedArg is not read; since 1 | 1 is 1, the flags are updateChangedFlags(1).
      int changed = ClickableKt.updateChangedFlags(1 | 1);
      SelroNorUi.remainingTimeText(this.remainingTime, this.size, this.enabled, this.visible, this.modifier, composer, changed);
      return Unit.INSTANCE;
   }
}
