/*
 * Abstract binding for a footer made of an included TextImageBinding header, title, subtitle and
 * price texts, and an action button. Subclasses implement setFooter to keep a FooterState in
 * summary and push its values to these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.FooterState;

public abstract class FooterBinding extends ViewDataBinding {

    public final TextImageBinding header;

    public final AppCompatButton actionButton;

    public final AppCompatTextView priceView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    public FooterState summary;

    public FooterBinding(DataBindingComponent root, View v, TextImageBinding payMethodImage,
                         AppCompatTextView tvTitle, AppCompatTextView tvSubTitle,
                         AppCompatTextView tvPrice,
                         AppCompatButton btnPayment) {
        // The base class tracks two observable local fields for this layout.
        super(root, v, 2);
        // The payMethodImage argument becomes the header binding.
        this.header = payMethodImage;
        this.priceView = tvPrice;
        this.subtitleView = tvSubTitle;
        this.titleView = tvTitle;
        this.actionButton = btnPayment;
    }

    public abstract void setFooter(final FooterState footer);
}
