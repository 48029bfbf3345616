/*
 * Turns an EntityEventListener into a no-argument callback that reports a fixed event. Variant 0
 * sends ApplyAction.Close, any other variant sends DetailDestination.ErrorDestination, and both
 * return Unit.INSTANCE.
 */
package app.callbacks;

import app.lantevik.apply.ApplyAction;

import app.event3.EntityEventListener;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import lantevik.DetailDestination;

public final class EventAction implements Function0 {
   public final EntityEventListener listener;
   public final int variant;

   public EventAction(int variant, EntityEventListener listener) {
      this.variant = variant;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // listener is dereferenced without a check, so it must be non-null.
            this.listener.onEntityUpdated(ApplyAction.Close.INSTANCE);
            return Unit.INSTANCE;
         default:
            this.listener.onEntityUpdated(DetailDestination.ErrorDestination.INSTANCE);
            return Unit.INSTANCE;
      }
   }
}
