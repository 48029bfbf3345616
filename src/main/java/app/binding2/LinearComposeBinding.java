/*
 * Abstract binding for a LinearLayoutCompat root that holds a ComposeView and a list RecyclerView.
 * It keeps an ItemsSection in viewData for subclasses to apply in setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.items.ItemsSection;

public abstract class LinearComposeBinding extends ViewDataBinding {
  public static final int VERSION_INT;

  static {
    // Set once to 0 in the static block; as a final field it cannot change afterwards.
    VERSION_INT = 0;
  }

  public final LinearLayoutCompat rootLayout;

  public final ComposeView composeView;

  public final RecyclerView listView;

  public ItemsSection viewData;

  public LinearComposeBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayoutCompat rootLayout, ComposeView composeView, RecyclerView listView) {
    // No observed local-field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.composeView = composeView;
    this.listView = listView;
  }

  public abstract void setViewData(ItemsSection viewData);
}
