package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.gift.list3.GiftListAction;
import selectable.ItemState;

/**
 * Binding of layout_gift_recommend_target_item (a target chip of the gift recommendation, selectable.ItemState as
 * ProductListViewModel builds it from the chosen theme's targets): the target's label (the state's subtitle), shown
 * selected while it is checked; a tap on a target that is not the chosen one reports its id (the state's title) as
 * GiftListAction.Open, which the view model takes as the new target and loads the list for.
 */
public final class StateOnlyBindingImpl extends StateOnlyBinding {
    private final TextView labelView;
    /** The state whose checked flag the view follows. */
    private ItemState boundState;
    private boolean dirty = true;
    private final Observable.OnPropertyChangedCallback checkedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dirty = true;
            requestRebind();
        }
    };

    public StateOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        labelView = (TextView) root;
        root.setOnClickListener(v -> {
            ItemState state = mState;
            if (state != null && !state.getChecked().get()) state.getProduct().onEntityUpdated(new GiftListAction.Open(state.getTitle()));
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setState(ItemState state) {
        this.mState = state;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemState state = mState;
        dirty = false;
        if (state != boundState) {
            if (boundState != null) boundState.getChecked().removeOnPropertyChangedCallback(checkedCallback);
            if (state != null) state.getChecked().addOnPropertyChangedCallback(checkedCallback);
            boundState = state;
        }
        if (state == null) return;
        labelView.setText(state.getSubtitle());
        labelView.setSelected(state.getChecked().get());
        labelView.setTextColor(state.getChecked().get() ? 0xFFF1641E : 0xFF333333);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || mState != boundState;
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
