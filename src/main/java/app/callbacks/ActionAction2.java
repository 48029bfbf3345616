/*
 * Adapts one Function0 into a two-argument composable lambda that takes a Composer and a
 * changed-flags value. The variant fixed at construction picks what it renders with that action: a
 * text field, an error-retry message or a show-more button. Every branch returns Unit.INSTANCE.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.content.TextFieldComposables;

import androidx.compose.runtime.Composer;

import recompose.ClickableKt;

import zalnotra.chatbot.ChatbotScreens;

import pricedisplay.SaleSectionKt;

import kotlin.Unit;

public final class ActionAction2 implements Function2 {
   public final Function0 action;
   /**
    * Selects the branch in invoke: 0 for the text field, 1 for the retry message, any other value
    * for the show-more button. The one-argument constructor fixes it at 0.
    */
   public final int variant;

   public ActionAction2(Function0 action) {
      this.variant = 0;
      this.action = action;
   }

   public ActionAction2(int flags, int variant, Function0 action) {
      this.variant = variant;
      this.action = action;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      switch (variant) {
         case 0:
            // Only variant 0 reads changedArg, so it must be an Integer here; the other branches
            // ignore it and compute their own flags.
            int changed = (Integer)changedArg;
            // Skip recomposition when the inputs are unchanged.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               TextFieldComposables.TextField(this.action, null, false, null, null, ComposableLambdas.content, composer, 0x180000, 62);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         case 1:
            // 1 | 1 is just 1, so both remaining branches pass updateChangedFlags(1) whatever
            // flags the caller gave.
            int retryChanged = ClickableKt.updateChangedFlags(1 | 1);
            ChatbotScreens.ErrorRetryMessage(this.action, composer, retryChanged);
            return Unit.INSTANCE;
         default:
            int moreChanged = ClickableKt.updateChangedFlags(1 | 1);
            SaleSectionKt.ShowMoreButton(this.action, composer, moreChanged);
            return Unit.INSTANCE;
      }
   }
}
