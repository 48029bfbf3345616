/*
 * Replays a ListItemRenderer call from four captured arguments plus the caller's changed word.
 * invoke ignores its second argument and derives the flags only from the stored changed value.
 */
package app.bulletlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.common.compose.component.BulletAlignment;

public final class BulletAlignedLambda implements Function2 {
   public final Modifier modifier;
   public final BulletAlignment alignment;
   public final Function2 content;
   public final ComposableLambdaImpl label;
   public final int changed;

   public BulletAlignedLambda(Modifier modifier, BulletAlignment alignment, Function2 content, ComposableLambdaImpl label, int changed) {
      this.modifier = modifier;
      this.alignment = alignment;
      this.content = content;
      this.label = label;
      this.changed = changed;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // OR-ing 1 sets the lowest bit of the changed word, which Compose uses to force the call to
      // run instead of skipping it.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // label is stored as a ComposableLambdaImpl but handed over through a Function3 cast, so the
      // call depends on that stored object accepting the cast.
      BulletListKt.ListItemRenderer(this.modifier, this.alignment, this.content, (kotlin.jvm.functions.Function3) this.label, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
