package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import app.review.image.ReviewImageItem;

/**
 * Base binding of a two-image review photo row: the left and right images, plus the bound image item.
 */
public abstract class DualImageBinding extends ViewDataBinding {
    public final AppCompatImageView leftImageView;
    public final AppCompatImageView rightImageView;

    protected ReviewImageItem item;

    protected DualImageBinding(DataBindingComponent data, View root, AppCompatImageView leftImageView, AppCompatImageView rightImageView) {
        super(data, root, 0);
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
    }

    public abstract void setItem(ReviewImageItem reviewImageItem);
}
