/*
 * Holds three untyped captured values and a Modifier. When invoked with a Composer, it renders one
 * of three composables chosen by variant: product actions, a detail header or a product title.
 * Each branch casts the captured values to the types that composable needs.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.viral.ui.DralaZaViewsKt;

import app.trial.campaign.LanteVikComposablesKt;

import recompose.ClickableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import viralmodel.ViralEntry;

public final class CapturedAction2 implements Function2 {
   public final Object second;
   /**
    * 0 casts first, second and third to Function0 for ProductActions. 1 passes third as a
    * ViralEntry and first and second as Function0 to DetailHeader. Any other value casts all three
    * to String for ProductTitleText. A mismatched type throws ClassCastException when invoke runs,
    * not at construction.
    */
   public final int variant;
   public final Modifier modifier;
   public final Object third;
   public final Object first;

   public CapturedAction2(Object first, Object second, Object third, Modifier modifier, int flags, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.modifier = modifier;
   }

   /**
    * Typed shortcut for the DetailHeader case: it fixes variant at 1, so the casts in invoke match
    * the ViralEntry and two Function0 values stored here.
    */
   public CapturedAction2(ViralEntry third, Function0 first, Function0 second, Modifier modifier, int flags) {
      this.variant = 1;
      this.third = third;
      this.first = first;
      this.second = second;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // changedArg is never read; each branch passes updateChangedFlags(1) instead.
      switch (this.variant) {
         case 0:
            ProductActionComposables.ProductActions((Function0)this.first, (Function0)this.second, (Function0)this.third, this.modifier, (Composer)composerArg, ClickableKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         case 1:
            DralaZaViewsKt.DetailHeader((ViralEntry)this.third, (Function0)this.first, (Function0)this.second, this.modifier, (Composer)composerArg, ClickableKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         default:
            LanteVikComposablesKt.ProductTitleText((String)this.first, (String)this.second, (String)this.third, this.modifier, (Composer)composerArg, ClickableKt.updateChangedFlags(1));
            return Unit.INSTANCE;
      }
   }
}
