/*
 * Binds a row of icon, label and count to three values: enabled, a click callback and a count.
 * Each setter stores its value, ORs in its own dirty bit (enabled 0x1, callback 0x2, count 0x4),
 * reports its property id and requests a rebind, while invalidateAll sets 0x8. executeBindings
 * takes and clears the bits under the lock, then recomputes only the groups whose mask meets a set
 * bit: 0x9 for the tints and text colours, 0xa for the click listener, 0xc for the count text and
 * its visibility. Because 0x8 is in every mask, a full invalidation rewrites every view.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.Unit;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class CountBadgeBinding extends CallbackBinding2 {

    /**
     * Starts with all bits set, so every mask would match; the constructor's invalidateAll then
     * narrows it to 0x8, which still reaches every group.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat rootLayout;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;
    public final AppCompatTextView countView;

    public CountBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills slots 0 to 3 with no includes and no id-only views, and the private
        // constructor reads them back by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views are mapped once and handed to the superclass from here.
    private CountBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = ((LinearLayoutCompat) bindings[0]);
        // Each view's tag is cleared once it has been read from the array; the root gets its tag
        // back through setRootTag.
        rootLayout.setTag(null);
        iconView = ((AppCompatImageView) bindings[1]);
        iconView.setTag(null);
        labelView = ((AppCompatTextView) bindings[2]);
        labelView.setTag(null);
        countView = ((AppCompatTextView) bindings[3]);
        countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setCallback(Function0<Unit> callback) {

        this.callback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 13 is the id setVariable sends to setCallback, so notifying it keeps observers and the
        // variable map in step.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {

        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public final void setCount(Integer count) {

        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        Function0<Unit> callback = this.callback;
        Integer count = this.count;
        boolean dirtyFlagEnabled = false;

        int labelViewMColor2 = 0;
        int androidxDatabindingViewDataBindingSDKINTRootLayoutMColor = 0;
        java.lang.String countViewResourcesGetStringCountViewResourcesIntNumberWithComma = null;
        int androidxDatabindingViewDataBindingSDKINTIconViewMColor = 0;
        boolean javaLangBooleanUnboxCountTypeInt0 = false;
        int labelViewMColor3 = 0;

        // safeUnbox turns a null enabled into false, so an unset enabled draws the gray colours;
        // only a true value selects primary_500 for all four views.
        if ((dirtyFlags & 0x9L) != 0) {
            dirtyFlagEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x9L) != 0) {
                if (dirtyFlagEnabled) {
                    dirtyFlags |= 0xaa0L;
                } else {
                    dirtyFlags |= 0x550L;
                }
            }

            // read enabled ? @color/primary_500 : @color/gray_d9
            androidxDatabindingViewDataBindingSDKINTRootLayoutMColor = dirtyFlagEnabled
                    ? ViewDataBinding.getColorFromResource(rootLayout, R.color.primary_500) : ViewDataBinding.getColorFromResource(rootLayout, R.color.gray_d9);

            // read enabled ? @color/primary_500 : @color/gray_666
            labelViewMColor3 = dirtyFlagEnabled
                    ? ViewDataBinding.getColorFromResource(labelView, R.color.primary_500) : ViewDataBinding.getColorFromResource(labelView, R.color.gray_666);

            // read enabled ? @color/primary_500 : @color/gray_666
            labelViewMColor2 = dirtyFlagEnabled
                    ? ViewDataBinding.getColorFromResource(countView, R.color.primary_500) : ViewDataBinding.getColorFromResource(countView, R.color.gray_666);

            // read enabled ? @color/primary_500 : @color/gray_666
            androidxDatabindingViewDataBindingSDKINTIconViewMColor = dirtyFlagEnabled
                    ? ViewDataBinding.getColorFromResource(this.iconView, R.color.primary_500) : ViewDataBinding.getColorFromResource(this.iconView, R.color.gray_666);
        }

        // Count group: a new count or a full invalidation. The visibility test uses the unboxed
        // value while the format receives the boxed Integer; for example count 5 shows the view,
        // and count 0 or null hides it.
        if ((dirtyFlags & 0xcL) != 0) {
            javaLangBooleanUnboxCountTypeInt0 = (ViewDataBinding.safeUnbox(count)) > (0);
            countViewResourcesGetStringCountViewResourcesIntNumberWithComma = java.lang.String.format(countView.getResources().getString(R.string.format_int_number_with_comma), count);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Background and image tints need API 21; on older versions only the two text colours
            // below are applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(androidxDatabindingViewDataBindingSDKINTRootLayoutMColor));
                this.iconView.setImageTintList(ColorStateList.valueOf(androidxDatabindingViewDataBindingSDKINTIconViewMColor));
            }
            labelView.setTextColor(labelViewMColor3);
            countView.setTextColor(labelViewMColor2);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The callback is passed with a zero delay exactly as it stands, null included.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, callback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(countView, countViewResourcesGetStringCountViewResourcesIntNumberWithComma);
            ViewBindingsKt.bindVisibility(this.countView, javaLangBooleanUnboxCountTypeInt0);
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
            // Assigns rather than ORs: 0x8 alone already opens every group, so earlier bits would
            // add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can offer the value elsewhere; a value of the
        // wrong type for a known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (13 == variableId) {
            setCallback((Function0) variable);
        } else if (48 == variableId) {
            setEnabled((Boolean) variable);
        } else if (63 == variableId) {
            setCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
