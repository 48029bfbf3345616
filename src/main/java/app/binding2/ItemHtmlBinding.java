/*
 * Declares the base binding for a banner item with an icon, a title and an HtmlTextView inside a
 * ConstraintLayout root, bound to a ProductOfferBannerItem set through setHtmlModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.HtmlTextView;

import product.offer.ProductOfferBannerItem;

public abstract class ItemHtmlBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final HtmlTextView htmlText;

    public ProductOfferBannerItem htmlModel;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    /**
     * The arguments come in the order root, icon, HTML text, title, and the fields are assigned by
     * that position; no observable field slots are reserved.
     */
    public ItemHtmlBinding(DataBindingComponent component, View view, ConstraintLayout rootLayout, AppCompatImageView iconView, HtmlTextView htmlText, AppCompatTextView titleText) {
        super(component, view, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.htmlText = htmlText;
        this.titleText = titleText;
    }

    public abstract void setHtmlModel(ProductOfferBannerItem viewModel);
}
