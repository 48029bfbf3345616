/*
 * Replays a TextBlocks.IntText call with a stored int and string, using a fixed changed word.
 */
package app.bulletlist;

import kotlin.jvm.functions.Function2;

public final class IntTextLambda implements Function2 {
   public final int value;
   public final String text;

   public IntTextLambda(int value, String text, int flags) {
      this.value = value;
      this.text = text;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // 49 is odd, so the lowest bit is set here as it is by the | 1 in the other replays; the
      // constructor's flags argument is not stored.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
      bulletlist.TextBlocks.IntText(this.value, this.text, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
