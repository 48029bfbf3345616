/*
 * Holds one LinearLayoutCompat container for a CardSelectionState that is set through the
 * subclass's setItem, with one observable slot reserved for field listeners.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import senderform.CardSelectionState;

public abstract class LinearItemBinding extends ViewDataBinding {
   public final LinearLayoutCompat container;
   public CardSelectionState item;

   public LinearItemBinding(DataBindingComponent bindingComponent, View view, LinearLayoutCompat container) {
      super(bindingComponent, view, 1);
      this.container = container;
   }

   public abstract void setItem(CardSelectionState item);
}
