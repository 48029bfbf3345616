/*
 * Abstract binding for a row with an image and a label. Its FilterItem2 comes from
 * app.search.filter, not from the filter package used by FrameTextBinding3.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.filter.FilterItem2;

public abstract class ImageTextRowBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final AppCompatTextView label;
    public FilterItem2 viewModel;

    public ImageTextRowBinding(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, DataBindingComponent f_2Var) {
        // Reserves 2 local field ids, so the subclass may watch two observables of the item.
        super(f_2Var, view, 2);
        this.image = appCompatImageView;
        this.label = appCompatTextView;
    }

    public abstract void setViewModel(FilterItem2 filterItem2);
}
