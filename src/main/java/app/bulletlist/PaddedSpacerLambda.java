/*
 * Replays a ToastComponentsKtKt.ShadowBackground call with a stored modifier, two floats, a
 * boolean and a weight. changed1 is passed as a plain argument, changed2 becomes the flags and
 * changed3 is forwarded as the final argument.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PaddedSpacerLambda implements Function2 {
   public final Modifier modifier;
   public final float start;
   public final float end;
   public final boolean reversed;
   public final float weight;
   public final int changed1;
   public final int changed2;
   public final int changed3;

   public PaddedSpacerLambda(Modifier modifier, float start, float end, boolean reversed, float weight, int changed1, int changed2, int changed3) {
      this.modifier = modifier;
      this.start = start;
      this.end = end;
      this.reversed = reversed;
      this.weight = weight;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.changed3 = changed3;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Unlike most replays here, it is the second stored changed word that gets the lowest bit
      // and goes through updateChangedFlags.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1);
      ToastComponentsKtKt.ShadowBackground(this.modifier, this.start, this.end, this.reversed, this.weight, this.changed1, composer, flags, this.changed3);
      return kotlin.Unit.INSTANCE;
   }
}
