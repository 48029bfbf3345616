package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.product.option3.LayoutStyle;
import app.search.state2.ActionState;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_gift_card_checkout_card_price_item (an amount of the gift card checkout): the amount's name,
 * shown selected while it is the chosen amount; a tap chooses it (ActionState.Amount with its price, which the
 * checkout view model's onBeforeEntityUpdated takes).
 */
public final class SimpleViewModelBindingImpl extends SimpleViewModelBinding {
    private final TextView priceView;
    /** The model whose selection the views follow (the holder may set the viewModel field directly). */
    private LayoutStyle boundModel;
    private boolean dirty = true;
    private final Observable.OnPropertyChangedCallback selectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dirty = true;
            requestRebind();
        }
    };

    public SimpleViewModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        priceView = root.findViewById(R.id.tv_price);
        root.setOnClickListener(v -> {
            LayoutStyle model = viewModel;
            if (model != null) model.actions.onEntityUpdated(new ActionState.Amount(model.getPrice()));
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LayoutStyle viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        LayoutStyle model = viewModel;
        dirty = false;
        if (model != boundModel) {
            if (boundModel != null) boundModel.getSelected().removeOnPropertyChangedCallback(selectedCallback);
            if (model != null) model.getSelected().addOnPropertyChangedCallback(selectedCallback);
            boundModel = model;
        }
        if (model == null) return;
        priceView.setText(model.text);
        getRoot().setSelected(model.getSelected().get());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || viewModel != boundModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
