package app.shipping.date2;

import co.o_2;

import kotlin.jvm.functions.Function0;

import ro.k_2;

public final class CheckToggle implements Function0 {
  public final k_2 callback;
  public final boolean checked;

  public CheckToggle(k_2 callback, boolean checked) {
    this.callback = callback;
    this.checked = checked;
  }

  @Override
  public final Object invoke() {
    // Sends the inverse of the captured state; checked itself never changes here.
    callback.invoke(Boolean.valueOf(!checked));
    return o_2.a;
  }
}
