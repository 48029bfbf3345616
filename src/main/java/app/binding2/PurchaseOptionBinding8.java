/*
 * Abstract binding for a product's purchase option area: a container layout and an included
 * TagFlowBaseBinding, bound to a PurchaseOptionViewModel through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

public abstract class PurchaseOptionBinding8 extends ViewDataBinding {

    public final LinearLayoutCompat container;

    public final TagFlowBaseBinding optionView;

    public PurchaseOptionViewModel viewModel;

    public PurchaseOptionBinding8(DataBindingComponent bindingComponent,
            View root,
            LinearLayoutCompat container,
            TagFlowBaseBinding optionView) {
        // Three observable fields are tracked, one listener slot per observable registered from
        // the view model.
        super(bindingComponent, root, 3);
        this.container = container;
        this.optionView = optionView;
    }

    public abstract void setViewModel(PurchaseOptionViewModel viewModel);

}
