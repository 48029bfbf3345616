/*
 * Abstract binding for a layout with an included ArtistCardBinding header, a RecyclerView list and
 * title and subtitle text views. It holds a BradaRoProductItem that implementations receive
 * through setItem. The super call declares two observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bradaro.BradaRoProductItem;

public abstract class BenefitListBinding extends ViewDataBinding {
   public final ArtistCardBinding header;
   public BradaRoProductItem item;
   public final RecyclerView list;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;

   public BenefitListBinding(DataBindingComponent bindingComponent, View root, ArtistCardBinding header, RecyclerView list, AppCompatTextView titleView, AppCompatTextView subtitleView) {
      super(bindingComponent, root, 2);
      this.header = header;
      this.list = list;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setItem(BradaRoProductItem item);
}
