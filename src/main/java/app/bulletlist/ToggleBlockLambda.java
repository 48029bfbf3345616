/*
 * Replays a BasePermissionBinding.ToggleBlock call. changed1, changed2 and changed3 are passed as
 * plain arguments before the content lambda. changed4, with its lowest bit set, becomes the flags,
 * and changed5 is forwarded unchanged as the final argument.
 */
package app.bulletlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ToggleBlockLambda implements Function2 {
   public final boolean enabled;
   public final Modifier modifier;
   public final int changed1;
   public final int changed2;
   public final int changed3;
   public final ComposableLambdaImpl content;
   public final int changed4;
   public final int changed5;

   public ToggleBlockLambda(boolean enabled, Modifier modifier, int changed1, int changed2, int changed3, ComposableLambdaImpl content, int changed4, int changed5) {
      this.enabled = enabled;
      this.modifier = modifier;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.changed3 = changed3;
      this.content = content;
      this.changed4 = changed4;
      this.changed5 = changed5;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Of the five stored changed words, only changed4 goes through updateChangedFlags.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed4 | 1);
      BasePermissionBinding.ToggleBlock(this.enabled, this.modifier, this.changed1, this.changed2, this.changed3, this.content, composer, flags, this.changed5);
      return kotlin.Unit.INSTANCE;
   }
}
