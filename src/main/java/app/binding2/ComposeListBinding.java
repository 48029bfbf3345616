/*
 * Abstract binding for a layout with a Compose view, an included card binding, two RecyclerViews
 * and a MireTecSection item, which is set through the abstract setItem.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.miretec.MireTecSection;

public abstract class ComposeListBinding extends ViewDataBinding
{
  public final ComposeView composeView;
  public final ArtistCardBinding toolbarView;
  public final RecyclerView firstRecycler;
  public final RecyclerView secondRecycler;
  public MireTecSection mItem;

  public ComposeListBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, ComposeView paramComposeView, ArtistCardBinding paramArtistCardBinding, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2)
  {
    // 6 is the number of local observable fields that the concrete subclass may register.
    super(paramComponent, paramView, 6);
    this.composeView = paramComposeView;
    this.toolbarView = paramArtistCardBinding;
    this.firstRecycler = paramRecyclerView1;
    this.secondRecycler = paramRecyclerView2;
  }

  public abstract void setItem(MireTecSection paramMireTecSection);
}
