/*
 * Binds two text views from three variables: a subtitle shown only when non-empty, a description,
 * and a boxed selected flag that sets the description's color and boldness. Each setter (ids 94,
 * 104, 108) stores its value and sets its own bit, and invalidateAll sets bit 3. executeBindings
 * tests each view group against its own bit joined with bit 3, so a change to one variable
 * rewrites only that group.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class TextPairBinding3 extends OrderRequestBaseBinding {

    // bit 0: selected, bit 1: subtitle, bit 2: description, bit 3: full rebind
    public long mDirtyFlags;

    public TextPairBinding3(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root,
                            @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView description) {
        super(bindingComponent, root, subtitle, description);
    }

    /** The binder mapper's constructor: layout_sub_title_tab_item's root (slot 0), the sub-title (slot 1) and the tab name (slot 2). */
    public TextPairBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextPairBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 become the two text views passed to the superclass; slot 0 is the layout
        // root, whose tag is cleared along with theirs below.
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // The first pass after construction therefore rebinds all three groups.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x8 alone is enough because every group mask (0x9, 0xa,
            // 0xc) includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setBooleanValue(@Nullable Boolean selected) {
        this.booleanValue = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        requestRebind();
    }

    @Override
    public final void setStringA(@Nullable String subtitle) {
        this.stringA = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public final void setStringB(@Nullable String description) {
        this.stringB = description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(108);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.booleanValue;
        String subtitle = this.stringA;
        String description = this.stringB;
        boolean subtitleVisibility = false;
        int descriptionTextColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset flag renders as unselected
            // with gray_666.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            descriptionTextColor = ViewDataBinding.getColorFromResource(this.secondText, isSelected ? R.color.gray_333 : R.color.gray_666);
        }
        // 0xa is the subtitle bit or full rebind. Example: setStringA with an empty string gives
        // dirtyFlags 0x2 and length 0, so firstText is hidden, and the 0x9 and 0xc groups are left
        // alone.
        if ((dirtyFlags & 0xaL) != 0 && (subtitle != null ? subtitle.length() : 0) > 0) {
            subtitleVisibility = true;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.firstText, subtitle);
            ViewBindingsKt.bindVisibility(this.firstText, subtitleVisibility);
        }
        // 0xc pairs the description bit with full rebind; a null description is passed straight to
        // setText.
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.secondText, description);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.secondText.setTextColor(descriptionTextColor);
            // setBoldText receives the boxed value, which may be null, not the unboxed isSelected.
            ViewBindingsKt.setBoldText(this.secondText, selected, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted id routes to its setter; the cast throws ClassCastException when a
        // non-null value has another type.
        if (94 == variableId) {
            setBooleanValue((Boolean) variable);
        } else if (104 == variableId) {
            setStringA((String) variable);
        } else if (108 == variableId) {
            setStringB((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
