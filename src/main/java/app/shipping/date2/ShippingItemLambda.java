/*
 * Restart lambda that calls ShippingDateCalendarBridge.closeButton again with the captured index,
 * title, width, height and click action. The composer comes from the first argument, and the
 * second argument is ignored.
 */
package app.shipping.date2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ShippingItemLambda implements Function2 {
  public final int index;
  public final String title;
  public final float width;
  public final float height;
  public final Function0 onClick;
  public final int changed;
  public final int changedAux;

  public ShippingItemLambda(int index, String title, float width, float height, Function0 onClick, int changed, int changedAux) {
    this.index = index;
    this.title = title;
    this.width = width;
    this.height = height;
    this.onClick = onClick;
    this.changed = changed;
    this.changedAux = changedAux;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    // Only changed gets its lowest bit set and goes through updateChangedFlags, while changedAux
    // is forwarded unchanged.
    ShippingDateCalendarBridge.closeButton(index, title, width, height, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedAux);
    return Unit.INSTANCE;
  }
}
