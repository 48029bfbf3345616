/*
 * Holds the views of a layout with two icon-and-label pairs, plus the SubscriptionBenefitItem they
 * show. Binding that item to the views is left to the abstract setDetail.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import subscription.SubscriptionBenefitItem;

public abstract class DualIconLabelBinding extends ViewDataBinding {
   public final AppCompatImageView firstIcon;
   public final AppCompatTextView firstLabel;
   /**
    * Not final, unlike the view fields, and starts as null.
    */
   public SubscriptionBenefitItem detailModel;
   public final AppCompatImageView secondIcon;
   public final AppCompatTextView secondLabel;

   /**
    * Callers pass both icons first and then both labels, which is not the order the fields are
    * declared in.
    */
   public DualIconLabelBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
      super(bindingComponent, root, 0);
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
   }

   public abstract void setDetail(SubscriptionBenefitItem detail);
}
