/*
 * Replays a TextBlocks.TitledText call with a stored title, modifier, style and subtitle.
 * changed1, with its lowest bit set, becomes the flags, and changed2 is passed unchanged as the
 * last argument.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TitledTextLambda implements Function2 {
   public final String title;
   public final Modifier modifier;
   public final v3.d_2 style;
   public final String subtitle;
   public final int changed1;
   public final int changed2;

   public TitledTextLambda(String title, Modifier modifier, v3.d_2 style, String subtitle, int changed1, int changed2) {
      this.title = title;
      this.modifier = modifier;
      this.style = style;
      this.subtitle = subtitle;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Setting the lowest bit forces TitledText to run again instead of skipping with the same
      // stored arguments.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
      bulletlist.TextBlocks.TitledText(this.title, this.modifier, this.style, this.subtitle, composer, flags, this.changed2);
      return kotlin.Unit.INSTANCE;
   }
}
