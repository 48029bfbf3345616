package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import relatedproduct.RelatedProductItem;

/**
 * Base binding of a related product card: the name text, plus the bound product item.
 */
public abstract class ProfileImageBinding4 extends ViewDataBinding {
    public final AppCompatTextView nameView;

    protected RelatedProductItem viewModel;

    protected ProfileImageBinding4(DataBindingComponent bindingComponent, View root, AppCompatTextView nameView) {
        super(bindingComponent, root, 1);
        this.nameView = nameView;
    }

    public abstract void setViewModel(RelatedProductItem viewModel);
}
