/*
 * Abstract binding for the membership_nudging_bottom_sheet layout. Its views are two buttons, an
 * image, two LinearLayoutCompat containers, a child ConstraintLayout and five text views. It takes
 * an ArtistSelectionViewModel through setItem and declares five observable local fields. inflate
 * returns the concrete SelectionDialogBinding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.productdetail.handler.ArtistSelectionViewModel;
import kr.zalnobex.me.idus.R;

public abstract class OrderDetailBinding6 extends ViewDataBinding {
   public static final int layoutVersion = 0;
   public final AppCompatButton button;
   public final LinearLayoutCompat container;
   public final AppCompatImageView image;
   public ArtistSelectionViewModel item;
   public final AppCompatButton secondButton;
   public final LinearLayoutCompat secondContainer;
   public final ConstraintLayout root;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public final AppCompatTextView priceView;
   public final AppCompatTextView dateView;
   public final AppCompatTextView statusView;

   /**
    * Buttons, containers and text views each share a type within their group, so callers must
    * follow this order exactly. It is the two buttons, root, image, the two containers, then the
    * title, subtitle, price, date and status views.
    */
   public OrderDetailBinding6(DataBindingComponent bindingComponent, View rootView, AppCompatButton button, AppCompatButton secondButton, ConstraintLayout root, AppCompatImageView image, LinearLayoutCompat container, LinearLayoutCompat secondContainer, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView, AppCompatTextView dateView, AppCompatTextView statusView) {
      super(bindingComponent, rootView, 5);
      this.button = button;
      this.secondButton = secondButton;
      this.root = root;
      this.image = image;
      this.container = container;
      this.secondContainer = secondContainer;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.priceView = priceView;
      this.dateView = dateView;
      this.statusView = statusView;
   }

   public abstract void setItem(ArtistSelectionViewModel item);

   /** Inflates membership_nudging_bottom_sheet into its SelectionDialogBinding implementation. */
   public static OrderDetailBinding6 inflate(LayoutInflater inflater) {
      // With a null parent the root gets no LayoutParams from a container and is not attached; the
      // caller decides where the view goes.
      View root = inflater.inflate(R.layout.membership_nudging_bottom_sheet, null, false);
      return new SelectionDialogBinding(DataBindingUtil.getDefaultComponent(), root);
   }
}
