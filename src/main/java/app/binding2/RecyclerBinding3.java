/*
 * Abstract binding holding one RecyclerView and a SearchHomeViewModel in item, with two observed
 * local-field slots; subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.response.SearchHomeViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {
  public static final int VERSION_INT;

  static {
    // Set to 0 in the static block and final afterwards.
    VERSION_INT = 0;
  }

  public final RecyclerView recyclerView;

  public SearchHomeViewModel item;

  public RecyclerBinding3(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 2);
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(SearchHomeViewModel item);
}
