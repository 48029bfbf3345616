/*
 * Abstract binding for a screen with a ComposeView, a nested app-bar binding and two
 * RecyclerViews, one for a list and one for a grid. It keeps a ViewData model that subclasses
 * apply in setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.ViewData;

public abstract class ComposeListBinding2 extends ViewDataBinding {
  public final ComposeView composeView;

  public final ArtistCardBinding appBar;

  public final RecyclerView listView;

  public final RecyclerView gridView;

  public ViewData viewData;

  public ComposeListBinding2(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, ArtistCardBinding appBar, RecyclerView listView,
      RecyclerView gridView) {
    // Four observed local-field slots are reserved.
    super(_bindingComponent, _root, 4);
    this.composeView = composeView;
    this.appBar = appBar;
    this.listView = listView;
    this.gridView = gridView;
  }

  public abstract void setViewData(ViewData viewData);
}
