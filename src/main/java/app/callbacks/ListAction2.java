/*
 * Stores three untyped values and renders one of three composables chosen by variant: a check item
 * with highlights, a recommended video item or a review-write form. Each branch casts the values
 * to that composable's parameter types. The Composer comes from invoke's first argument; the
 * second argument is not read.
 */
package app.callbacks;

import java.util.List;

import androidx.compose.ui.Modifier;

import address.FindAddressState;

import androidx.compose.runtime.Composer;

import app.player.PlaybackController;

import kotlin.jvm.functions.Function1;

import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt;

import recompose.ClickableKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import ui.home.recommend.HomeRecommendVideoItemViewModel;

import ui.home.recommend.RecommendComposables;

public final class ListAction2 implements Function2 {
   /**
    * Its type depends on variant: String for 0, HomeRecommendVideoItemViewModel for 1,
    * FindAddressState otherwise. A wrong type fails with ClassCastException only when invoke runs.
    */
   public final Object first;
   public final int variant;
   public final Object second;
   public final Object third;

   public ListAction2(Object first, Object second, Object third, int flags, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      switch (variant) {
         case 0:
            LanteVikComponents.CheckItemWithHighlights((String)this.first, (List)this.second, (Modifier)this.third, composer, ClickableKt.updateChangedFlags(1 | 1));
            return Unit.INSTANCE;
         case 1:
            RecommendComposables.RecommendItem((HomeRecommendVideoItemViewModel)this.first, (PlaybackController)this.second, (Modifier)this.third, composer, ClickableKt.updateChangedFlags(1 | 1));
            return Unit.INSTANCE;
         default:
            int changed = ClickableKt.updateChangedFlags(1 | 1);
            // Here third is a Function1 rather than a Modifier, so the form receives
            // Modifier.Companion instead of a captured Modifier.
            ReviewWriteComposablesKt.ReviewWriteForm(Modifier.Companion, (FindAddressState)this.first, (Function1)this.second, (Function1)this.third, composer, changed);
            return Unit.INSTANCE;
      }
   }
}
