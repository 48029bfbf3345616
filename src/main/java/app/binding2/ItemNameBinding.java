/*
 * Holds one AddressSummary and pushes its values into the four mapped text views whenever the
 * model is set or the binding is invalidated. setFourTextModel marks bit 0x1 and requests a
 * rebind, and executeBindings then writes all four views together. No registration is made for
 * anything inside the model, so a changed AddressSummary shows up only after it is set again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import textutils.TextBindingAdapter;
import app.address3.AddressSummary;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

/**
 * Binds an AddressSummary to four text views: the address, a default marker, the phone and the name with its alias.
 */
public final class ItemNameBinding extends ItemFourTextBinding {

    /**
     * Slot 5 holds fl_name in the mapped array; only slots 1 to 4 are passed on to the base
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0; the two-argument constructor's invalidateAll sets 0x2 before any pass runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.fl_name, 5);
    }

    public ItemNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            AppCompatTextView firstText, AppCompatTextView secondText,
            AppCompatTextView thirdText, AppCompatTextView fourthText) {
        super(bindingComponent, root, firstText, secondText, thirdText, fourthText);
    }

    /**
     * The binder mapper's constructor (layout_address_info: the four texts tagged binding_1..binding_4,
     * fl_name at slot 5).
     */
    public ItemNameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Delegates through the private constructor, which casts slots 1 to 4 into the four text
        // fields. The tag clearing, setRootTag and invalidateAll that follow depend on those
        // fields already being assigned.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
        root.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private ItemNameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
    }

    @Override
    public final void setFourTextModel(AddressSummary fourTextModel) {
        this.fourTextModel = fourTextModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AddressSummary fourTextModel = this.fourTextModel;
        long modelDirty = dirtyFlags & 0x3L;
        CharSequence fourTextModelOrderNumber;
        String fourTextModelName;
        String fourTextModelPhone;
        boolean fourTextModelDefault;
        // Example: with a null model, modelDirty still passes the 0x3 mask, so all three texts get
        // null and the marker's visibility gets false; a default address makes it true.
        if (modelDirty != 0L && fourTextModel != null) {
            fourTextModelOrderNumber = fourTextModel.getDisplayName();
            fourTextModelName = fourTextModel.getDisplayAddress();
            fourTextModelPhone = fourTextModel.getPhoneNumber();
            fourTextModelDefault = fourTextModel.isDefaultAddress();
        } else {
            fourTextModelOrderNumber = null;
            fourTextModelDefault = false;
            fourTextModelName = null;
            fourTextModelPhone = null;
        }
        if (modelDirty != 0L) {
            // firstText receives the display address, thirdText the phone number and fourthText
            // the display name.
            TextBindingAdapter.setText(this.firstText, fourTextModelName);
            // secondText is driven only by the default flag, through its visibility; its text is
            // not set here.
            ViewBindingsKt.bindVisibility(this.secondText, fourTextModelDefault);
            TextBindingAdapter.setText(this.thirdText, fourTextModelPhone);
            TextBindingAdapter.setText(this.fourthText, fourTextModelOrderNumber);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit invalidateAll sets; together with 0x1 it is covered by the 0x3
            // mask, so both paths rebind all four views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setFourTextModel((AddressSummary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
