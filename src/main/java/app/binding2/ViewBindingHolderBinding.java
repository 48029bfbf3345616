package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.productdetail.TitleToggleViewModel;

/**
 * Base binding of the title toggle: its layout and the linear container, plus the bound toggle model.
 */
public abstract class ViewBindingHolderBinding extends ViewDataBinding {
    public final ConstraintLayout layoutTitleToggle;
    public final LinearLayoutCompat linearLayout;

    protected TitleToggleViewModel model;

    protected ViewBindingHolderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layoutTitleToggle, LinearLayoutCompat linearLayout) {
        super(bindingComponent, root, 1);
        this.layoutTitleToggle = layoutTitleToggle;
        this.linearLayout = linearLayout;
    }

    public abstract void setModel(TitleToggleViewModel model);
}
