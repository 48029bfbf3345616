/*
 * Holds a toolbar, a back icon and a recycler view for a screen backed by a HeaderModel, with
 * setHeader left abstract.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import header.HeaderModel;

public abstract class ImageListToolbarBinding extends ViewDataBinding {
   public static final int DEFAULT_ROOT_INDEX = 0;
   public final Toolbar appToolbar;
   public final AppCompatImageView backIcon;
   public HeaderModel headerModel;
   public final RecyclerView itemList;

   public ImageListToolbarBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView backIcon, RecyclerView itemList, Toolbar appToolbar) {
      // Reserves one observable listener slot in the parent binding; the view fields are filled in
      // the order back icon, list, toolbar.
      super(bindingComponent, root, 1);
      this.backIcon = backIcon;
      this.itemList = itemList;
      this.appToolbar = appToolbar;
   }

   public abstract void setHeader(HeaderModel header);
}
