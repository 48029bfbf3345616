package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import orderdetail.OrderDetailItem2;

/**
 * Base binding of the gift message block: the included photo header, the image, the message title
 * and the title and subtitle texts, plus the bound order detail item.
 */
public abstract class SummaryItemBinding3 extends ViewDataBinding {
    public final TextImageBinding headerView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView detailView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    protected OrderDetailItem2 callback;

    protected SummaryItemBinding3(DataBindingComponent data, View root, TextImageBinding headerView, AppCompatImageView imageView, AppCompatTextView detailView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(data, root, 1);
        this.headerView = headerView;
        this.imageView = imageView;
        this.detailView = detailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(OrderDetailItem2 orderDetailItem2);
}
