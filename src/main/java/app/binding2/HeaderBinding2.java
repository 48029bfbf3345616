/*
 * Abstract data binding that holds two image views and three text views from one layout and
 * declares the GiftCardThemeItem setter; no observable local fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import giftcard.GiftCardThemeItem;

public abstract class HeaderBinding2 extends ViewDataBinding {
    public final AppCompatImageView avatar;

    public final AppCompatImageView banner;

    public final AppCompatTextView badge;

    public final AppCompatTextView description;

    public final AppCompatTextView name;

    public GiftCardThemeItem viewModel;

    public abstract void setViewModel( GiftCardThemeItem item);

    public HeaderBinding2( DataBindingComponent bVar,  View view, AppCompatImageView appCompatImageView,  AppCompatImageView appCompatImageView2,  AppCompatTextView appCompatTextView,  AppCompatTextView appCompatTextView2,  AppCompatTextView appCompatTextView3){
            super( bVar, view, 0);
    // Arguments map by position: the first image goes to avatar and the second to banner, and the
    // three text views to name, description and badge, the reverse of the order in which badge and
    // name are declared.
    this.avatar = appCompatImageView;
    this.banner = appCompatImageView2;
    this.name = appCompatTextView;
    this.description = appCompatTextView2;
    this.badge = appCompatTextView3;
    }

}
