/*
 * Declares an icon, a title and a subtitle for a row bound to a CategoryShopItem; the binding
 * logic lives in subclasses through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import category.CategoryShopItem;

public abstract class ItemFooterBinding2 extends androidx.databinding.ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public CategoryShopItem viewModel;

    public abstract void setViewModel(CategoryShopItem categoryShopItem);

    public ItemFooterBinding2(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, androidx.databinding.DataBindingComponent f_2Var) {
        // A local field count of 0 means no observable fields are tracked; in this constructor the
        // component is the last parameter.
        super(f_2Var, view, 0);
        this.iconView = appCompatImageView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }
}
