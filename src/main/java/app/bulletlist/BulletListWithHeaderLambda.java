/*
 * Makes the same ListRenderer call as BulletListLambda, with the same fields in the same order.
 * Only changed3 is converted into flags, while changed1 and changed2 travel as plain arguments.
 * invoke ignores its second argument.
 */
package app.bulletlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.common.compose.component.BulletAlignment;

public final class BulletListWithHeaderLambda implements Function2 {
   public final List items;
   public final Modifier modifier;
   public final int changed1;
   public final int changed2;
   public final BulletAlignment alignment;
   public final ComposableLambdaImpl itemContent;
   public final ComposableLambdaImpl footer;
   public final int changed3;

   public BulletListWithHeaderLambda(List items, Modifier modifier, int changed1, int changed2, BulletAlignment alignment, ComposableLambdaImpl itemContent, ComposableLambdaImpl footer, int changed3) {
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
      // Setting the lowest bit of changed3 before updateChangedFlags makes the replayed call run
      // rather than skip.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
      // Argument order mirrors the constructor except that composer and flags come after the two
      // lambdas.
      BulletListKt.ListRenderer(this.items, this.modifier, this.changed1, this.changed2, this.alignment, (Function2) this.itemContent, (kotlin.jvm.functions.Function3) this.footer, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
