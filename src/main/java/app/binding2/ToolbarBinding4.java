/*
 * Abstract binding for a toolbar with back, share, cart and more icons, a title view and a child
 * ConstraintLayout. It is driven by three variables, selected, enabled and title, each with an
 * abstract setter. It tracks no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding4 extends ViewDataBinding {
   public final AppCompatImageView backIcon;
   public final AppCompatImageView cartIcon;
   public final AppCompatImageView moreIcon;
   public final ConstraintLayout root;
   public final AppCompatImageView shareIcon;
   public Boolean selected;
   public String title;
   public final Toolbar toolbar;
   public final AppCompatTextView titleView;
   public Boolean enabled;

   /**
    * The four icons share a type, so they must be passed in the order back, share, cart, more.
    */
   public ToolbarBinding4(DataBindingComponent bindingComponent, View rootView, ConstraintLayout root, AppCompatImageView backIcon, AppCompatImageView shareIcon, AppCompatImageView cartIcon, AppCompatImageView moreIcon, Toolbar toolbar, AppCompatTextView titleView) {
      super(bindingComponent, rootView, 0);
      this.root = root;
      this.backIcon = backIcon;
      this.shareIcon = shareIcon;
      this.cartIcon = cartIcon;
      this.moreIcon = moreIcon;
      this.toolbar = toolbar;
      this.titleView = titleView;
   }

   public abstract void setSelected(Boolean selected);

   public abstract void setEnabled(Boolean enabled);

   public abstract void setTitle(String title);
}
