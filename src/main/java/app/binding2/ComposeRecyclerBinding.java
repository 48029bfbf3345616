/*
 * Abstract binding that gathers a ConstraintLayout, a ComposeView, a nested app-bar binding and a
 * RecyclerView. It keeps a WeldaTroItem in viewData for subclasses to bind through setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import weldatro.WeldaTroItem;

public abstract class ComposeRecyclerBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final ComposeView composeView;

  /**
   * The app bar is itself a binding, so its views are reached through this object rather than as
   * direct fields.
   */
  public final ArtistCardBinding appBar;

  public final RecyclerView recyclerView;

  public WeldaTroItem viewData;

  public ComposeRecyclerBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout constraintLayout, ComposeView composeView, ArtistCardBinding appBar,
      RecyclerView recyclerView) {
    // One observed local-field slot is reserved.
    super(_bindingComponent, _root, 1);
    this.constraintLayout = constraintLayout;
    this.composeView = composeView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewData(WeldaTroItem viewData);
}
