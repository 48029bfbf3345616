/*
 * Function0 that passes the opposite of the captured checked state to callback, so a true state
 * sends false, and then returns Unit.
 */
package app.shipping.date2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class CheckToggle implements Function0 {
  public final Function1 callback;
  public final boolean checked;

  public CheckToggle(Function1 callback, boolean checked) {
    this.callback = callback;
    this.checked = checked;
  }

  @Override
  public final Object invoke() {
    callback.invoke(Boolean.valueOf(!checked));
    return Unit.INSTANCE;
  }
}
