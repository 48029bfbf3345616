/*
 * Zero-argument factory whose variant decides what each invoke returns. Variants 0, 1, 4 and 7
 * return Unit.INSTANCE. Variants 5, 6 and 8 return a new SortBottomSheet, LazyListState or
 * CompositeDisposable, and every other value returns a new SingleEventLiveData.
 */
package app.callbacks;

import androidx.compose.foundation.lazy.LazyListState;

import app.util3.SingleEventLiveData;

import app.filter.listener.SortBottomSheet;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DefaultFactory implements Function0 {
   public final int variant;

   public DefaultFactory(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Object event;
      switch (variant) {
         case 0:
            event = Unit.INSTANCE;
            return event;
         case 1:
            event = Unit.INSTANCE;
            return event;
         // Kind 2 (a started v2.AnimationRunner over animation.ProductIdLambda(0)) is built by nothing.
         // Kind 3 (app.compose.content.TextFieldColors from TextFieldDefaults) is built by nothing.
         case 4:
            event = Unit.INSTANCE;
            return event;
         case 5:
            // The object-producing cases build a fresh instance on every call, so two invocations
            // never hand back the same object.
            event = new SortBottomSheet();
            return event;
         case 6:
            // Starts the list at the first item with zero scroll offset.
            event = new LazyListState(0, 0);
            return event;
         case 7:
            event = Unit.INSTANCE;
            return event;
         case 8:
            event = new io.reactivex.disposables.CompositeDisposable();
            return event;
         default:
            // Reached by every variant not matched above, including 2, 3 and negative values.
            event = new SingleEventLiveData<>();
            return event;
      }
   }
}
