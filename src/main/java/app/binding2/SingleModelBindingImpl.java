package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import occasionevent.OccasionEvent;
import viewstate.ItemState;

/**
 * Binding of layout_gift_occasion_target_item (a target chip of the gift occasion page): the target's name (the item's
 * detail), shown selected while it is checked; a tap reports the target's id (the item's label) as
 * OccasionEvent.TagClick, which the occasion view model checks (or unchecks) and loads the themes for.
 */
public final class SingleModelBindingImpl extends SingleModelBinding {
    private final TextView nameView;
    /** The model whose checked flag the view follows. */
    private ItemState boundModel;
    private boolean dirty = true;
    private final Observable.OnPropertyChangedCallback checkedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dirty = true;
            requestRebind();
        }
    };

    public SingleModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        nameView = (TextView) root;
        root.setOnClickListener(v -> {
            ItemState item = model;
            if (item != null) item.getCallback().onEntityUpdated(new OccasionEvent.TagClick(item.getLabel()));
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(ItemState model) {
        this.model = model;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemState item = model;
        dirty = false;
        if (item != boundModel) {
            if (boundModel != null) boundModel.getChecked().removeOnPropertyChangedCallback(checkedCallback);
            if (item != null) item.getChecked().addOnPropertyChangedCallback(checkedCallback);
            boundModel = item;
        }
        if (item == null) return;
        nameView.setText(item.getDetail());
        nameView.setSelected(item.getChecked().get());
        nameView.setTextColor(item.getChecked().get() ? 0xFFF1641E : 0xFF333333);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || model != boundModel;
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
