/*
 * Abstract data binding for a row with an image and a title text; it holds a view model that
 * subclasses set through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.review.list.ReviewItem;

public abstract class ProductItemBindingBase extends ViewDataBinding {

    public ReviewItem mViewModel;
    public final AppCompatImageView image;
    public final AppCompatTextView title;

    public ProductItemBindingBase(View root
        , AppCompatImageView image
        , AppCompatTextView title
        , DataBindingComponent bindingComponent
        ) {
        // Zero local fields, so this base registers no observables by field id.
        super(bindingComponent, root, 0);
        this.image = image;
        this.title = title;
    }
    public abstract void setViewModel(ReviewItem viewModel);
}
