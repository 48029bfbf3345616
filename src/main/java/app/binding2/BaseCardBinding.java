/*
 * Abstract base for a card binding that holds two included-layout bindings and a ConstraintLayout,
 * and declares setters for an enabled flag and a SearchViewModel card state that subclasses
 * implement. The constructor passes 3 as the observable local-field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.search.SearchViewModel;

public abstract class BaseCardBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Variable values kept for subclasses, which assign them in their setters.
   */
  public Boolean enabledFlag;
  public SearchViewModel cardState;
  public final SelectableItemBinding5 home31; // the binding of the included layout_search_result_highly_price_filter (as CouponInfoViewHolder binds it)
  public final ActionButtonBinding2 detailMo31; // the base of layout_search_filter_empty_item's binding (ToggleBinding)
  public final ConstraintLayout home32;

  public BaseCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, SelectableItemBinding5 productSelectableItem231, ActionButtonBinding2 productItemEntity31, ConstraintLayout home32) {
    super(bindingComponent, root, 3);
    this.home31 = productSelectableItem231;
    this.detailMo31 = productItemEntity31;
    this.home32 = home32;
  }

  public abstract void setEnabledFlag(Boolean enabledFlag);

  public abstract void setCardState(SearchViewModel cardState);
}
