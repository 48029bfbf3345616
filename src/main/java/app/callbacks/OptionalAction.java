/*
 * Wraps a Function0 and runs it on invoke, returning Unit.INSTANCE; only variant 1 tolerates a
 * null action.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class OptionalAction implements Function0 {
   public final Function0 action;
   public final int variant;

   public OptionalAction(int variant, Function0 action) {
      this.variant = variant;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // Variant 0 and any unlisted variant call action directly, so a null action throws
            // NullPointerException there.
            this.action.invoke();
            return Unit.INSTANCE;
         case 1:
            Function0 action = this.action;
            // Variant 1 skips the call when action is null and still returns Unit.
            if (action != null) {
                action.invoke();
            }

            return Unit.INSTANCE;
         default:
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
