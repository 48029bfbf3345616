/*
 * Abstract base holding a ConstraintLayout root and a nested ItemBinding for a
 * FoodBadgeItemViewModel, with setItem left to subclasses. The 1 given to ViewDataBinding is the
 * number of observable local fields a subclass may register.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import product.detail.foodbadge.FoodBadgeItemViewModel;

public abstract class ItemBaseBinding7 extends androidx.databinding.ViewDataBinding {
  // variables
  public FoodBadgeItemViewModel item;
  // fields
  public final ConstraintLayout rootLayout;
  public final ItemBinding contentBinding;

  public ItemBaseBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ConstraintLayout rootLayout,
        ItemBinding contentBinding) {
    super(bindingComponent, root, 1);
    this.rootLayout = rootLayout;
    this.contentBinding = contentBinding;
  }
  public abstract void setItem(FoodBadgeItemViewModel item);
}
