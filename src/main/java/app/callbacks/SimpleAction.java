/*
 * Wraps a Function0, calls it on each invoke and then returns Unit.INSTANCE.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SimpleAction implements Function0 {
   public final Function0 action;
   public final int variant;

   public SimpleAction(int variant, Function0 action) {
      this.variant = variant;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // All four branches do the same thing, so variant does not change behaviour, and action must
      // be non-null in every case.
      switch (this.variant) {
         case 0:
            this.action.invoke();
            return Unit.INSTANCE;
         case 1:
            this.action.invoke();
            return Unit.INSTANCE;
         case 2:
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
