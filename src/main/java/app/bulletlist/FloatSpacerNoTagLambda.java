/*
 * Replays a LoadingIndicators ProgressIndicator call from a stored modifier, size and changed
 * word. invoke ignores its second argument.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FloatSpacerNoTagLambda implements Function2 {
   public final Modifier modifier;
   public final float size;
   public final int changed1;

   public FloatSpacerNoTagLambda(Modifier modifier, float size, int changed1) {
      this.modifier = modifier;
      this.size = size;
      this.changed1 = changed1;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
      // The trailing 0 is passed as a literal, so no stored field supplies ProgressIndicator's
      // final integer argument.
      LoadingIndicators.INSTANCE.ProgressIndicator(this.modifier, this.size, composer, flags, 0);
      return kotlin.Unit.INSTANCE;
   }
}
