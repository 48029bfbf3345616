/*
 * Replays a LoadingIndicators OutlinedBox call with a stored modifier and size. changed1, with its
 * lowest bit set, becomes the flags, and changed2 is forwarded unchanged as the final argument.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FloatSpacerLambda implements Function2 {
   public final Modifier modifier;
   public final float size;
   public final int changed1;
   public final int changed2;

   public FloatSpacerLambda(Modifier modifier, float size, int changed1, int changed2) {
      this.modifier = modifier;
      this.size = size;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The lowest bit forces the replayed call to run; changed2 is deliberately left out of this
      // step.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
      LoadingIndicators.INSTANCE.OutlinedBox(this.modifier, this.size, composer, flags, this.changed2);
      return kotlin.Unit.INSTANCE;
   }
}
