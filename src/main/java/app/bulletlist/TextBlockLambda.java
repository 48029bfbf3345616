/*
 * Replays one of two calls, chosen by kind: BulletListKt.BulletListRenderer for a list, or
 * TextBlocks.TextBlock for a string. Both constructors fill the same Object-typed items, style and
 * text fields with different types. invoke's branch casts them back, so a constructor and its
 * branch must agree. In both branches changed3 becomes the flags and changed4 is passed unchanged.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.common.compose.component.BulletAlignment;

public final class TextBlockLambda implements Function2 {
   /**
    * 0 from the List constructor and 1 from the String constructor; invoke's casts depend on it.
    */
   public final int kind;
   /**
    * A List for kind 0 and a String for kind 1.
    */
   public final Object items;
   public final Modifier modifier;
   public final Object style;
   public final int changed1;
   public final int changed2;
   public final Object text;
   public final int changed3;
   public final int changed4;

   /**
    * Kind 0: style holds a BulletAlignment and text holds a TextStyle.
    */
   public TextBlockLambda(List items, Modifier modifier, int changed1, int changed2, BulletAlignment style, androidx.compose.ui.text.TextStyle text, int changed3, int changed4) {
      this.kind = 0;
      this.items = items;
      this.modifier = modifier;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.style = style;
      this.text = text;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   /**
    * Kind 1: style holds a v3.d_2 and text holds a String.
    */
   public TextBlockLambda(String items, Modifier modifier, v3.d_2 style, int changed1, int changed2, String text, int changed3, int changed4) {
      this.kind = 1;
      this.items = items;
      this.modifier = modifier;
      this.style = style;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.text = text;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      // Each branch sets the lowest bit of changed3 before updateChangedFlags, so the replayed
      // call is forced to run.
      switch (this.kind) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
            BulletListKt.BulletListRenderer((List)this.items, this.modifier, this.changed1, this.changed2, (BulletAlignment)this.style, (androidx.compose.ui.text.TextStyle)this.text, composer, flags, this.changed4);
            return kotlin.Unit.INSTANCE;
         }
         // Handles kind 1 and any other kind value; any other value would fail the String cast on
         // items.
         default: {
            String items = (String)this.items;
            v3.d_2 style = (v3.d_2)this.style;
            String text = (String)this.text;
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed3 | 1);
            bulletlist.TextBlocks.TextBlock(items, this.modifier, style, this.changed1, this.changed2, text, composer, flags, this.changed4);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
