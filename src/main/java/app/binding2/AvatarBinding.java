/*
 * Abstract data-binding base that holds an included ProductReviewBinding as avatar and an
 * ImpressionTracker item, which subclasses apply through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.impression.ImpressionTracker;

public abstract class AvatarBinding extends ViewDataBinding {
   public final ProductReviewBinding avatar;
   public ImpressionTracker item;

   public AvatarBinding(DataBindingComponent bindingComponent, View root, ProductReviewBinding avatar) {
      // The 1 is the number of observable local fields this binding can track.
      super(bindingComponent, root, 1);
      this.avatar = avatar;
   }

   public abstract void setItem(ImpressionTracker item);
}
