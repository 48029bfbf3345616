package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.received.detail.GiftAddressInfo;

/**
 * Three text views for GiftAddressInfo, named title, subtitle and price. It tracks no observable
 * fields.
 */
public abstract class TripleTextBinding2 extends ViewDataBinding {
    public GiftAddressInfo item;
    public final AppCompatTextView priceView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public abstract void setItem(GiftAddressInfo giftAddressInfo);

    public TripleTextBinding2(DataBindingComponent dataBindingComponent, View view, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView) {
        super(dataBindingComponent, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }
}
