/*
 * Abstract binding for an order screen with two lists, an icon, two labels and two nested bindings
 * (header and toolbar), driven by an OrderViewModel that the subclass sets.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import order.OrderViewModel;

public abstract class NestedListBinding extends ViewDataBinding {
  public static final int dataBindingVersion;
  /**
   * This field is separate from the binding's own root view: the constructor stores the callbacks
   * argument here, while the root parameter goes to the superclass.
   */
  public final View root;
  public final TextTripleBinding3 header;
  public final ToolbarBinding4 toolbarBar;
  public final androidx.appcompat.widget.AppCompatImageView icon;
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  public OrderViewModel viewModel;
  static{
    dataBindingVersion = 0;
  }
  public NestedListBinding(DataBindingComponent view, View root, View callbacks, TextTripleBinding3 visibilityPath, ToolbarBinding4 duration, androidx.appcompat.widget.AppCompatImageView measurement, RecyclerView classNames, RecyclerView layoutOffset, androidx.appcompat.widget.AppCompatTextView requestFailedView, androidx.appcompat.widget.AppCompatTextView wrappedView) {
    // Nine observable slots, indices 0 to 8, are reserved.
    super(view,root,9);
    this.root = callbacks;
    header = visibilityPath;
    toolbarBar = duration;
    icon = measurement;
    firstList = classNames;
    secondList = layoutOffset;
    titleText = requestFailedView;
    subtitleText = wrappedView;
  }
  public abstract void setViewModel(OrderViewModel viewModel);
}
