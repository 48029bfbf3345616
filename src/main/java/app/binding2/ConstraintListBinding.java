/*
 * Abstract binding for an option-group section with a root layout, a RecyclerView of items and an
 * empty-state text; a subclass binds the OptionGroup through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.detail.option.OptionGroup;

public abstract class ConstraintListBinding extends ViewDataBinding {

  public OptionGroup viewModel;

  public final ConstraintLayout rootLayout;

  public final RecyclerView itemList;

  public final AppCompatTextView emptyText;

  public ConstraintListBinding(DataBindingComponent bindingComponent, View root,

      ConstraintLayout rootLayout, RecyclerView itemList, AppCompatTextView emptyText) {
    // Reserves three observable slots for the subclass's change tracking.
    super(bindingComponent, root, 3);
          this.rootLayout = rootLayout;
          this.itemList = itemList;
          this.emptyText = emptyText;
  }
  public abstract void setViewModel(final OptionGroup viewModel);
}
