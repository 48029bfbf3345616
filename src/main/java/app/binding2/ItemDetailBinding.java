/*
 * Abstract data binding for a cart item row that holds two dividers, two nested bindings (a
 * RecyclerListTitleBindingBase header and an EditFieldBinding footer), two image views, two
 * LinearLayoutCompat rows and four text views, and declares the CartItemViewModel setter. It
 * tracks three observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cart.item.CartItemViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final View bottomDivider;

    public final EditFieldBinding footer;

    public final LinearLayoutCompat infoRow;

    public final LinearLayoutCompat actionRow;

    public final AppCompatImageView badge;

    public final AppCompatTextView priceText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView countText;

    public final RecyclerListTitleBindingBase header;

    public final AppCompatImageView icon;

    public final View topDivider;

    public CartItemViewModel state;

    public abstract void setState( CartItemViewModel dVar);
    public ItemDetailBinding( DataBindingComponent f,  View view,  View view2,  View view3, RecyclerListTitleBindingBase recyclerListTitleBindingBase,  EditFieldBinding editFieldBinding, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,  LinearLayoutCompat linearLayoutCompat,  LinearLayoutCompat linearLayoutCompat2,  AppCompatTextView appCompatTextView,  AppCompatTextView appCompatTextView2,  AppCompatTextView appCompatTextView3,  AppCompatTextView appCompatTextView4){
            super(f, view, 3);
    // Arguments map purely by position: view2 and view3 are the top and bottom dividers, the image
    // views are icon then badge, the linear layouts infoRow then actionRow, and the text views
    // title, subtitle, price and count in that order; reordering same-typed arguments compiles but
    // wires the wrong views.
    this.topDivider = view2;
    this.bottomDivider = view3;
    this.header = recyclerListTitleBindingBase;
    this.footer = editFieldBinding;
    this.icon = appCompatImageView;
    this.badge = appCompatImageView2;
    this.infoRow = linearLayoutCompat;
    this.actionRow = linearLayoutCompat2;
    this.titleText = appCompatTextView;
    this.subtitleText = appCompatTextView2;
    this.priceText = appCompatTextView3;
    this.countText = appCompatTextView4;
    }

}
