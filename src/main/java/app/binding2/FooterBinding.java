package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import footer.FooterState;

/**
 * Payment footer with an included header binding, title, subtitle, price and pay button.
 */
public abstract class FooterBinding extends n_2 {

    public final TextImageBinding header;

    public final AppCompatButton actionButton;

    public final AppCompatTextView priceView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    public FooterState summary;

    public FooterBinding(f_2 root, View v, TextImageBinding payMethodImage,
                         AppCompatTextView tvTitle, AppCompatTextView tvSubTitle,
                         AppCompatTextView tvPrice,
                         AppCompatButton btnPayment) {
        // Two observed fields.
        super(root, v, 2);
        this.header = payMethodImage;
        this.priceView = tvPrice;
        this.subtitleView = tvSubTitle;
        this.titleView = tvTitle;
        this.actionButton = btnPayment;
    }

    public abstract void setFooter(final FooterState footer);
}
