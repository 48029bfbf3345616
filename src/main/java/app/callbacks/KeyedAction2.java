/*
 * Captures a text and a Modifier. When invoked with a Composer, it draws that text either as a
 * label row (variant 0) or as a video caption (any other variant).
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import artist.pager.VideoPagerComposables;

import recompose.ClickableKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class KeyedAction2 implements Function2 {
   public final String text;
   public final int variant;
   public final Modifier modifier;

   public KeyedAction2(int flags, int variant, Modifier modifier, String text) {
      this.variant = variant;
      this.text = text;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      // The variant selects which composable this shared lambda renders.
      switch (variant) {
         case 0:
            // 1 | 1 evaluates to 1, so the label row gets updateChangedFlags(1).
            LabelComposables.labelRow(ClickableKt.updateChangedFlags(1 | 1), this.modifier, composer, this.text);
            return Unit.INSTANCE;
         default:
            // 1 | 48 evaluates to 49, so the caption starts from different base flags than the
            // label row.
            VideoPagerComposables.CaptionText(ClickableKt.updateChangedFlags(1 | 48), this.modifier, composer, this.text);
            return Unit.INSTANCE;
      }
   }
}
