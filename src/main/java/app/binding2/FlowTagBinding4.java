/*
 * Abstract binding over a FlowLayout of tags, a label, an icon, a divider and a RecyclerView. It
 * is fed a BundleCheckItemViewModel through setItem and tracks one observable local field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import app.artist.bundle.BundleCheckItemViewModel;

public abstract class FlowTagBinding4 extends ViewDataBinding {
   public final View divider;
   public final AppCompatImageView icon;
   public BundleCheckItemViewModel item;
   public final AppCompatTextView label;
   public final RecyclerView list;
   public final FlowLayout tagLayout;

   /**
    * divider accepts any View, the RecyclerView included, so passing the wrong view in that slot
    * still compiles.
    */
   public FlowTagBinding4(DataBindingComponent bindingComponent, View root, FlowLayout tagLayout, AppCompatTextView label, AppCompatImageView icon, View divider, RecyclerView list) {
      super(bindingComponent, root, 1);
      this.tagLayout = tagLayout;
      this.label = label;
      this.icon = icon;
      this.divider = divider;
      this.list = list;
   }

   public abstract void setItem(BundleCheckItemViewModel item);
}
