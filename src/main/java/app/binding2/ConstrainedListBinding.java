/*
 * Abstract binding for a titled list inside a ConstraintLayout, with a FilterItem2 field the
 * subclass binds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterItem2;

public abstract class ConstrainedListBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final RecyclerView list;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public FilterItem2 viewModel;
  public ConstrainedListBinding(DataBindingComponent cls, View component, androidx.constraintlayout.widget.ConstraintLayout cls_2, RecyclerView calculate, androidx.appcompat.widget.AppCompatTextView bodiesCountView) {
    // No observable slots are reserved here.
    super(cls,component,0);
    root = cls_2;
    list = calculate;
    titleText = bodiesCountView;
  }
  public abstract void setViewModel(FilterItem2 viewModel);
}
