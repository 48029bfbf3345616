/*
 * Abstract binding for a layout with a ComposeView, an included ArtistCardBinding header and one
 * RecyclerView. It is fed a RelatedProductGroupItemViewModel through setItem and declares one
 * observable local field.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel;

public abstract class RelatedProductBinding extends ViewDataBinding {
   public final ComposeView composeView;
   public final ArtistCardBinding header;
   public RelatedProductGroupItemViewModel item;
   public final RecyclerView list;

   public RelatedProductBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, ArtistCardBinding header, RecyclerView list) {
      super(bindingComponent, root, 1);
      this.composeView = composeView;
      this.header = header;
      this.list = list;
   }

   public abstract void setItem(RelatedProductGroupItemViewModel item);
}
