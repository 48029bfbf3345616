/*
 * Replays a LoadingIndicators PaddedCard call with a stored modifier, size and PaddingValues. The
 * flags are built from a constant, not from anything stored.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class IconSpacerLambda implements Function2 {
   public final Modifier modifier;
   public final float size;
   public final androidx.compose.foundation.layout.PaddingValues icon;

   /**
    * The flags argument is not stored, so it has no effect on invoke.
    */
   public IconSpacerLambda(Modifier modifier, float size, androidx.compose.foundation.layout.PaddingValues icon, int flags) {
      this.modifier = modifier;
      this.size = size;
      this.icon = icon;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // With only the constant 1, the changed word carries just the lowest bit and no
      // per-parameter state.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      LoadingIndicators.INSTANCE.PaddedCard(this.modifier, this.size, this.icon, composer, flags, 0);
      return kotlin.Unit.INSTANCE;
   }
}
