/*
 * Binds a selectable chip: a container with one text label, driven by a single
 * ExhibitionDetailItem. Setting the content, a change in the item's observable selected state, or
 * a full invalidation each sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views they cover. The selected
 * state picks the label colour and the container background, and a tap on the container goes
 * through ClickHandler back to onClick, which posts an event on the item.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import exhibition.ExhibitionDetailItem;
import app.filter2.FilterAction;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ChipBinding extends LinearContainerBinding implements ClickHandler.ClickListener {

    public final AppCompatTextView labelView;
    public final ClickHandler clickListener;

    public ChipBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayoutCompat) bindings[0]
            );
        this.container.setTag(null);
        this.labelView = (AppCompatTextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        // The source id 1 comes back to onClick, which ignores it because the container is the
        // only clickable view.
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the all-ones starting value with only the full-rebind bit 0x4, so the first
        // pass sets colours, text and the click listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setContent(ExhibitionDetailItem Content) {
        // The item is stored before the dirty bit is set, so a rebind started by this call reads
        // the new item.
        this.contentModel = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 115 is the id that setVariable maps to this content, so observers of the binding learn
        // that the content changed.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The item is read at click time, so a chip tapped with no content bound sends nothing.
        ExhibitionDetailItem dataModel = this.contentModel;
        if (dataModel != null) {
            dataModel.events.send(new FilterAction.ViewModelBound(dataModel));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExhibitionDetailItem dataModel = this.contentModel;
        // Bit 0x1 means the selected state changed, 0x2 that the content was replaced, and 0x4 a
        // full rebind; any of them recomputes the selection-driven values.
        long selectedStateDirty = dirtyFlags & 0x7L;
        ObservableBoolean dataModelSelectedState = null;
        Drawable containerBackground = null;
        boolean dataModelSelectedStateValue = false;
        int labelViewTextColor = 0;
        String dataModelChipText;

        if (selectedStateDirty != 0) {
            // The label text is read only when the content or a full rebind is pending, so a
            // selection toggle alone (bit 0x1) leaves it null and the text is not rewritten below.
            dataModelChipText = (dirtyFlags & 0x6L) != 0 && dataModel != null ? dataModel.chipText : null;
            if (dataModel != null) {
                dataModelSelectedState = dataModel.selectedState;
            }
            // Points local field 0 at the current item's selected state, so a later change to it
            // arrives in onFieldChange; with no item the registration gets null.
            updateRegistration(0, dataModelSelectedState);
            if (dataModelSelectedState != null) {
                dataModelSelectedStateValue = dataModelSelectedState.get();
            }
            if (selectedStateDirty != 0) {
                dirtyFlags |= dataModelSelectedStateValue ? 80L : 40L;
            }
            // Selected gives white text on the solid chip, and not selected gives the orange text
            // on the outlined chip. With no item or no state the value stays false, so the
            // unselected look is used.
            labelViewTextColor = ViewDataBinding.getColorFromResource(labelView, dataModelSelectedStateValue ? R.color.white : R.color.color_e56e2b);
            containerBackground = DrawableUtils.loadDrawable(container.getContext(),
                    dataModelSelectedStateValue ? R.drawable.round_chip_solid_ff7b30 : R.drawable.round_chip_strok_ffe5d6_solid_fff1ea);
        } else {
            dataModelChipText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.container.setBackground(containerBackground);
            this.labelView.setTextColor(labelViewTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind, because it reads the item at click
            // time and need not change when the content does.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.labelView, dataModelChipText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the selected state of the chip
        if (localFieldId == 0) {
            ObservableBoolean selectedState = (ObservableBoolean) object;
            // Only field id 0, the observable's whole value, marks bit 0x1; returning true lets
            // the base class schedule a rebind.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is not handled here, which the method reports by returning false.
        if (115 == variableId) {
            setContent((ExhibitionDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
