/*
 * Replays a BulletListKt.ListRenderer call with stored arguments. changed1 and changed2 are passed
 * as ordinary third and fourth arguments. Only changed3 is turned into the composer flags. invoke
 * ignores its second argument.
 */
package app.bulletlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.common.compose.component.BulletAlignment;

public final class BulletListLambda implements Function2 {
   public final List items;
   public final Modifier modifier;
   /**
    * changed1 and changed2 go to ListRenderer as plain arguments, not through updateChangedFlags.
    */
   public final int changed1;
   public final int changed2;
   public final BulletAlignment alignment;
   public final ComposableLambdaImpl itemContent;
   public final ComposableLambdaImpl footer;
   public final int changed3;

   public BulletListLambda(List items, Modifier modifier, int changed1, int changed2, BulletAlignment alignment, ComposableLambdaImpl itemContent, ComposableLambdaImpl footer, int changed3) {
      this.items = items;
      this.modifier = modifier;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.alignment = alignment;
      this.itemContent = itemContent;
      this.footer = footer;
      this.changed3 = changed3;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // changed3 with its lowest bit set is the only value passed through updateChangedFlags.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
      // itemContent is passed through a Function2 cast and footer through a Function3 cast, so the
      // two ComposableLambdaImpl fields are not interchangeable here.
      BulletListKt.ListRenderer(this.items, this.modifier, this.changed1, this.changed2, this.alignment, (Function2) this.itemContent, (kotlin.jvm.functions.Function3) this.footer, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
