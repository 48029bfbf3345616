/*
 * Abstract binding for a layout with a ComposeView, an included ArtistCardBinding header and two
 * RecyclerViews, fed a RecommendItemModel through setItem. The super call declares six observable
 * local fields.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.recommend.RecommendItemModel;

public abstract class ComposeSectionBinding extends ViewDataBinding {
   public final ComposeView composeView;
   public final ArtistCardBinding header;
   public RecommendItemModel item;
   public final RecyclerView secondList;
   public final RecyclerView firstList;

   /**
    * firstList comes before secondList here, and both are RecyclerViews, so passing them in the
    * wrong order still compiles.
    */
   public ComposeSectionBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, ArtistCardBinding header, RecyclerView firstList, RecyclerView secondList) {
      super(bindingComponent, root, 6);
      this.composeView = composeView;
      this.header = header;
      this.firstList = firstList;
      this.secondList = secondList;
   }

   public abstract void setItem(RecommendItemModel item);
}
