/*
 * Abstract binding for a two-button footer and a list, with an OrderCancelResultViewModel slot
 * that a subclass fills through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import order.cancel2.OrderCancelResultViewModel;

public abstract class ButtonListBinding3 extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final androidx.appcompat.widget.AppCompatButton primaryButton;
  public final androidx.appcompat.widget.AppCompatButton secondaryButton;
  public final androidx.appcompat.widget.LinearLayoutCompat buttonContainer;
  public final RecyclerView list;
  public OrderCancelResultViewModel viewModel;
  static{
    dataBindingVersion = 0;
  }
  public ButtonListBinding3(DataBindingComponent localFieldId, View root, androidx.appcompat.widget.AppCompatButton buttonMapping, androidx.appcompat.widget.AppCompatButton glLargeVertexBuffer, androidx.appcompat.widget.LinearLayoutCompat customView, RecyclerView properties) {
    // Reserves one observable slot, index 0, for the subclass to register a single observable from
    // the view model.
    super(localFieldId,root,1);
    primaryButton = buttonMapping;
    secondaryButton = glLargeVertexBuffer;
    buttonContainer = customView;
    list = properties;
  }
  public abstract void setViewModel(OrderCancelResultViewModel viewModel);
}
