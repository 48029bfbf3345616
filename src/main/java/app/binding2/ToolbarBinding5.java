/*
 * Drives a toolbar's back, share, cart and more icons, its end padding and its title from three
 * boxed inputs. Each setter stores its value, ORs in its own dirty bit and requests a rebind.
 * executeBindings masks each input's bit together with the full-rebind bit 0x10, so a change to
 * one value redraws only the views that depend on it. Navigation targets and toolbar back handling
 * are bound only in the full pass that invalidateAll starts from the constructor.
 */
package app.binding2;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType;
import app.bindings.ToolbarBindingsKt;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class ToolbarBinding5 extends ToolbarBinding4 {

    // 0x1: enabled, 0x4: selected, 0x8: title, 0x10: full rebind
    public long mDirtyFlags;

    public ToolbarBinding5(DataBindingComponent bindingComponent, View root, ConstraintLayout root0, AppCompatImageView backIcon, AppCompatImageView shareIcon, AppCompatImageView cartIcon, AppCompatImageView moreIcon, Toolbar toolbar, AppCompatTextView titleView) {
        super(bindingComponent, root, root0, backIcon, shareIcon, cartIcon, moreIcon, toolbar, titleView);
    }

    public ToolbarBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ToolbarBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (Toolbar) bindings[1], (AppCompatTextView) bindings[2]);
        // Every mapped slot is a View, so all seven tags are cleared in one loop before the first
        // bind.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public final void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        Boolean selected = this.selected;
        String title = this.title;
        long enabledDirty = dirtyFlags & 0x11L;
        int hidden = 8;
        int cartVisibility = 0;
        float endPadding;
        int iconVisibility;

        if (enabledDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset enabled value hides the
            // icons.
            boolean enabledVar = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0) {
                dirtyFlags |= enabledVar ? 4352L : 2176L;
            }
            // When enabled, the end padding is zero and the back, share and more icons are
            // visible; when disabled, they are hidden (8 is View.GONE) and the end is padded by
            // the 18 dimension, which is rounded to pixels further down.
            endPadding = this.toolbar.getResources().getDimension(enabledVar ? R.dimen.zero_space : R.dimen.default_space_18);
            if (!enabledVar) {
                iconVisibility = 8;
            } else {
                iconVisibility = 0;
            }
        } else {
            endPadding = 0.0f;
            iconVisibility = 0;
        }
        long titleViewDirty = dirtyFlags & 0x12L;
        int titleVisibility;
        if (titleViewDirty != 0) {
            boolean empty = TextUtils.isEmpty(null);
            if (titleViewDirty != 0) {
                dirtyFlags |= empty ? 64L : 32L;
            }
            if (empty) {
                titleVisibility = 8;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        long selectedDirty = dirtyFlags & 0x14L;
        if (selectedDirty != 0) {
            boolean selectedVar = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0) {
                dirtyFlags |= selectedVar ? 1024L : 512L;
            }
            // The cart icon is visible (0) only when selected is true; null or false gives GONE.
            cartVisibility = selectedVar ? 0 : hidden;
        }
        long titleDirty = dirtyFlags & 0x18L;
        // Mask 0x11 means an enabled change or a full rebind; for example, setEnabled(false) sets
        // 0x1, so only the three icons and the padding are rewritten, not the cart icon or the
        // title.
        if ((dirtyFlags & 0x11L) != 0) {
            this.backIcon.setVisibility(iconVisibility);
            this.shareIcon.setVisibility(iconVisibility);
            this.moreIcon.setVisibility(iconVisibility);
            View view = this.toolbar;
            int paddingEnd = DimenUtils.roundToPx(endPadding);
            // Only the end padding changes; start, top and bottom are read back from the view and
            // kept.
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), paddingEnd, view.getPaddingBottom());
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only when 0x10 is set, so the navigation bindings are attached once per
            // invalidateAll.
            ToolbarBindingsKt.bindNavigation(this.backIcon, ToolbarNavigationType.CART);
            ToolbarBindingsKt.bindNavigation(this.shareIcon, ToolbarNavigationType.MAIN);
            ToolbarBindingsKt.bindNavigation(this.moreIcon, ToolbarNavigationType.SEARCH);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.cartIcon.setVisibility(cartVisibility);
        }
        // Runs on a title change or a full rebind; a null title is passed to setTitle as it is.
        if (titleDirty != 0) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextBindingAdapter.setText(this.titleView, null);
            this.titleView.setVisibility(titleVisibility);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Each id matches the id its setter notifies: 52 for selected, 69 for enabled, 108 for
        // title; a value of the wrong type throws ClassCastException.
        if (52 == variableId) {
            setSelected((Boolean) variable);
        } else if (69 == variableId) {
            setEnabled((Boolean) variable);
        } else if (108 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
