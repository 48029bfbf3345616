/*
 * Replays a TextBlocks.TextWithStyle call with stored text, modifier, style and suffix. changed1
 * and changed2 are passed as plain arguments, changed3 with its lowest bit set becomes the flags,
 * and changed4 is forwarded unchanged.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextWithStyleLambda implements Function2 {
   public final String text;
   public final Modifier modifier;
   public final v3.d_2 style;
   public final int changed1;
   public final int changed2;
   public final String suffix;
   public final int changed3;
   public final int changed4;

   public TextWithStyleLambda(String text, Modifier modifier, v3.d_2 style, int changed1, int changed2, String suffix, int changed3, int changed4) {
      this.text = text;
      this.modifier = modifier;
      this.style = style;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.suffix = suffix;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The forced low bit goes only onto changed3; changed1 and changed2 stay as captured because
      // they are ordinary parameters of TextWithStyle.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
      bulletlist.TextBlocks.TextWithStyle(this.text, this.modifier, this.style, this.changed1, this.changed2, this.suffix, composer, flags, this.changed4);
      return kotlin.Unit.INSTANCE;
   }
}
