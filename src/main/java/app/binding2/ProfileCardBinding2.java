/*
 * Abstract binding for a search filter card with a root layout, an image, a RecyclerView of items
 * and a title text; a subclass binds the FilterItem2 through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterItem2;

public abstract class ProfileCardBinding2 extends ViewDataBinding {

  public FilterItem2 viewModel;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final RecyclerView itemList;

  public final AppCompatTextView titleText;

  public ProfileCardBinding2(DataBindingComponent bindingComponent, View root,

      ConstraintLayout rootLayout, AppCompatImageView imageView, RecyclerView itemList, AppCompatTextView titleText) {
    // Reserves one observable slot; the views are stored exactly as passed in.
    super(bindingComponent, root, 1);
          this.rootLayout = rootLayout;
          this.imageView = imageView;
          this.itemList = itemList;
          this.titleText = titleText;
  }
  public abstract void setViewModel(final FilterItem2 viewModel);
}
