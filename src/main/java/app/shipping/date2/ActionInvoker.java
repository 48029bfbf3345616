/*
 * Function0 adapter that calls the wrapped action and returns Unit. Both branches of the switch on
 * kind do the same thing, so kind does not change the outcome.
 */
package app.shipping.date2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
  public final int kind;
  public final Function0 action;

  public ActionInvoker(int kind, Function0 action) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        action.invoke();
        return Unit.INSTANCE;
      }
      default: {
        action.invoke();
        return Unit.INSTANCE;
      }
    }
  }
}
