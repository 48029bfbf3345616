package app.bulletlist;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a Function0 action. Both switch branches do the same thing, so kind does not change what
 * invoke does.
 */
public final class RunActionLambda implements Function0 {
   public final int kind;
   public final Function0 action;

   public RunActionLambda(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   /**
    * Returns kotlin.Unit.INSTANCE after running the action; the action's own return value is discarded.
    */
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
         default:
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
      }
   }
}
