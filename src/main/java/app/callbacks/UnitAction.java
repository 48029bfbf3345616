/*
 * Wraps a Function0 and runs it on invoke, returning Unit.INSTANCE.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UnitAction implements Function0 {
   public final Function0 action;
   public final int variant;

   public UnitAction(int variant, Function0 action) {
      this.variant = variant;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Function0 action = this.action;
      // Both branches call action the same way, so every variant value behaves alike; a null
      // action throws NullPointerException.
      switch (variant) {
         case 0:
            action.invoke();
            return Unit.INSTANCE;
         default:
            action.invoke();
            return Unit.INSTANCE;
      }
   }
}
