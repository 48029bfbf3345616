/*
 * Declares an abstract data binding that pairs a DescriptionImageView with a title text view and
 * takes a DescriptionImageItem through setDetail. The constructor stores both views, and a
 * concrete subclass supplies the binding logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.product.detail.item.detail.description.DescriptionImageView;
import app.product.description.DescriptionImageItem;

public abstract class DescriptionImageBinding extends ViewDataBinding {

    public DescriptionImageItem detail;

    public final DescriptionImageView descriptionImage;
    public final AppCompatTextView titleView;

    public DescriptionImageBinding(final DataBindingComponent component, final View rootView,
                                   final DescriptionImageView descriptionImage, final AppCompatTextView titleView) {
        // No observable fields are reserved in the base binding.
        super(component, rootView, 0);
        this.descriptionImage = descriptionImage;
        this.titleView = titleView;
    }

    public abstract void setDetail(DescriptionImageItem detail);

}
