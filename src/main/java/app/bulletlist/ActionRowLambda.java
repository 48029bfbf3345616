/*
 * Replays one productCard call with arguments captured earlier. The constructor stores the
 * arguments as final fields. invoke casts its first argument to a Composer, rebuilds the flags and
 * passes the stored values back in the order productCard expects. The second invoke argument is
 * never read, so only the stored changed words shape the flags.
 */
package app.bulletlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
   public final String title;
   public final boolean enabled;
   public final float elevation;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final Modifier modifier;
   public final boolean selected;
   public final float weight;
   public final Modifier trailing;
   public final kotlin.jvm.functions.Function3 shape;
   public final ComposableLambdaImpl icon;
   /**
    * changed1 becomes the recomputed flags and changed2 trails the call unchanged; both belong to
    * the same original call as the other fields, so mixing words from different calls would
    * mislabel parameters.
    */
   public final int changed1;
   public final int changed2;

   public ActionRowLambda(String title, boolean enabled, float elevation, Function0 onClick, Function0 onLongClick, Modifier modifier, boolean selected, float weight, Modifier trailing, kotlin.jvm.functions.Function3 shape, ComposableLambdaImpl icon, int changed1, int changed2) {
      this.title = title;
      this.enabled = enabled;
      this.elevation = elevation;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.modifier = modifier;
      this.selected = selected;
      this.weight = weight;
      this.trailing = trailing;
      this.shape = shape;
      this.icon = icon;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Only changed1 goes through g0; changed2 is passed to productCard unchanged after the
      // flags. The content lambda (the eleventh parameter) has its own changed word, 0 (unknown).
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
      // icon is stored as a ComposableLambdaImpl but passed through a Function2 cast.
      ProductCardKtKt.productCard(this.title, this.enabled, this.elevation, this.onClick, this.onLongClick, this.modifier, this.selected, this.weight, this.trailing, this.shape, (Function2) this.icon, composer, flags, 0, this.changed2);
      // Unit is returned whatever productCard does, as the Function2 contract of this wrapper
      // requires.
      return kotlin.Unit.INSTANCE;
   }
}
