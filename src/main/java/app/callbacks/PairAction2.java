/*
 * Captures a Modifier and two untyped values. When invoked with a Composer, it renders a
 * description row from two Strings (variant 0) or a recommendation pager from a PlaybackController
 * and a List (any other variant).
 */
package app.callbacks;

import java.util.List;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.player.PlaybackController;

import recompose.ClickableKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import ui.home.recommend.RecommendComposablesKt;

public final class PairAction2 implements Function2 {
   public final int variant;
   public final Object first;
   public final Object second;
   public final Modifier modifier;

   public PairAction2(int flags, int variant, Modifier modifier, Object first, Object second) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      switch (variant) {
         case 0:
            // Both branches pass updateChangedFlags(1) and then 0 as their last arguments;
            // changedArg is not read.
            DescriptionTablesKt.DescriptionRow(this.modifier, (String)this.first, (String)this.second, composer, ClickableKt.updateChangedFlags(1), 0);
            return Unit.INSTANCE;
         default:
            int changed = ClickableKt.updateChangedFlags(1);
            // first and second must be a PlaybackController and a List here, or the casts fail
            // when invoke runs.
            RecommendComposablesKt.RecommendPager((PlaybackController)this.first, (List)this.second, this.modifier, composer, changed, 0);
            return Unit.INSTANCE;
      }
   }
}
