/*
 * Abstract binding for a layout with a ComposeView, an included ArtistCardBinding header and two
 * RecyclerViews, fed a FilterTemplateItem through setItem. The super call declares five observable
 * local fields.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.template.list.FilterTemplateItem;

public abstract class ComposeListBinding8 extends ViewDataBinding {
   public final ComposeView composeView;
   public final ArtistCardBinding header;
   public FilterTemplateItem item;
   public final RecyclerView secondList;
   public final RecyclerView firstList;

   /**
    * The constructor takes firstList before secondList, the reverse of the field order. Both are
    * RecyclerViews, so the compiler cannot catch a swap.
    */
   public ComposeListBinding8(DataBindingComponent bindingComponent, View root, ComposeView composeView, ArtistCardBinding header, RecyclerView firstList, RecyclerView secondList) {
      super(bindingComponent, root, 5);
      this.composeView = composeView;
      this.header = header;
      this.firstList = firstList;
      this.secondList = secondList;
   }

   public abstract void setItem(FilterTemplateItem item);
}
