/*
 * Replays a ToastComponentsKtKt.Toast call. changed1 and changed2 are passed as plain arguments,
 * changed3 with its lowest bit set becomes the flags, and changed4 is forwarded unchanged as the
 * last argument.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledTextLambda implements Function2 {
   public final String text;
   public final Modifier modifier;
   public final int changed1;
   public final int changed2;
   public final Function0 onClick;
   public final int changed3;
   public final int changed4;

   public LabelledTextLambda(String text, Modifier modifier, int changed1, int changed2, Function0 onClick, int changed3, int changed4) {
      this.text = text;
      this.modifier = modifier;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.onClick = onClick;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Only changed3 goes through updateChangedFlags; confusing it with changed4 would shift
      // which parameters Toast treats as changed.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
      ToastComponentsKtKt.Toast(this.text, this.modifier, this.changed1, this.changed2, this.onClick, composer, flags, this.changed4);
      return kotlin.Unit.INSTANCE;
   }
}
