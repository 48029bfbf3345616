/*
 * Replays a TextBlocks.LabelledValue call with a stored label, weight, modifier, style and value.
 * changed1 and changed2 go in as plain arguments. changed3, with its lowest bit set, becomes the
 * flags, and changed4 is passed unchanged as the last argument.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LabelledValueLambda implements Function2 {
   public final String label;
   public final float weight;
   public final Modifier modifier;
   public final v3.d_2 style;
   public final int changed1;
   public final int changed2;
   public final String value;
   public final int changed3;
   public final int changed4;

   public LabelledValueLambda(String label, float weight, Modifier modifier, v3.d_2 style, int changed1, int changed2, String value, int changed3, int changed4) {
      this.label = label;
      this.weight = weight;
      this.modifier = modifier;
      this.style = style;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.value = value;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // The value string comes before composer in the call even though it was captured after
      // changed2, so argument order follows LabelledValue's signature, not the field order.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
      bulletlist.TextBlocks.LabelledValue(this.label, this.weight, this.modifier, this.style, this.changed1, this.changed2, this.value, composer, flags, this.changed4);
      return kotlin.Unit.INSTANCE;
   }
}
