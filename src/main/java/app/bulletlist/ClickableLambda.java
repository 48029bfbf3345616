/*
 * Packs three unrelated composable calls into one Function2, chosen by kind: AnimatedAction,
 * StampBoard or drawStatusLabel. Each constructor fixes kind and stores its values in the shared
 * onClick and modifier fields, whose declared type is Object. invoke switches on kind and casts
 * those fields back to the types that branch needs. A constructor and its switch branch must
 * therefore agree on what each field holds.
 */
package app.bulletlist;

import androidx.compose.ui.Modifier;

import delivery.progress.DeliveryProgressKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus;

import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyComposablesKt;

import loyalty.viewmodel.LoyaltyItemViewModel;

public final class ClickableLambda implements Function2 {
   /**
    * Set only by the constructors: 0 for the Modifier-first overload, 1 for the
    * LoyaltyItemViewModel overload and 2 for the DeliveryStatus overload.
    */
   public final int kind;
   public final boolean enabled;
   /**
    * Holds a Function0 for kinds 0 and 1 but a DeliveryStatus for kind 2.
    */
   public final Object onClick;
   /**
    * Holds a Modifier for kinds 0 and 2 but a LoyaltyItemViewModel for kind 1.
    */
   public final Object modifier;

   /**
    * Kind 2: the DeliveryStatus is stored in onClick; the flags argument is not kept.
    */
   public ClickableLambda(DeliveryStatus onClick, boolean enabled, Modifier modifier, int flags) {
      this.kind = 2;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
   }

   /**
    * Kind 1: the LoyaltyItemViewModel is stored in modifier and the click action in onClick; flags
    * is not kept.
    */
   public ClickableLambda(LoyaltyItemViewModel modifier, boolean enabled, Function0 onClick, int flags) {
      this.kind = 1;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
   }

   /**
    * Kind 0: the overloads differ only in parameter order and types, so the order picks the kind;
    * flags is not kept.
    */
   public ClickableLambda(int flags, Modifier modifier, Function0 onClick, boolean enabled) {
      this.kind = 0;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Function0 action;
      Modifier modifier;
      androidx.compose.runtime.Composer composer;
      int flags;
      // Every branch rebuilds its flags from the constant 1, so no constructor's flags value
      // affects the call.
      switch (this.kind) {
         case 0:
            action = (Function0)this.onClick;
            modifier = (Modifier)this.modifier;
            composer = (androidx.compose.runtime.Composer)composerArg;
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            AnimatedActionKtKt.AnimatedAction(this.enabled, action, modifier, composer, flags);
            return kotlin.Unit.INSTANCE;
         case 1:
            LoyaltyItemViewModel stampData = (LoyaltyItemViewModel)this.modifier;
            action = (Function0)this.onClick;
            composer = (androidx.compose.runtime.Composer)composerArg;
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ArtistLoyaltyComposablesKt.StampBoard(stampData, this.enabled, action, composer, flags);
            return kotlin.Unit.INSTANCE;
         // Handles kind 2, and any other kind value, as a drawStatusLabel call; the trailing 0 is
         // its extra changed word.
         default:
            DeliveryStatus status = (DeliveryStatus)this.onClick;
            modifier = (Modifier)this.modifier;
            composer = (androidx.compose.runtime.Composer)composerArg;
            flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            DeliveryProgressKt.drawStatusLabel(status, this.enabled, modifier, composer, flags, 0);
            return kotlin.Unit.INSTANCE;
      }
   }
}
