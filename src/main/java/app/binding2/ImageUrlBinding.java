/*
 * Binding that loads an image into iconView, using its label string as the image source. setLabel
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears both bits under the
 * lock; when either was set, it calls loadImage with center_crop. The badge layout and its text
 * are looked up by id only and are not written here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ImageUrlBinding extends LabelItemBindingBase {
    
    /**
     * Id-only views: cl_badge goes to slot 2 and tv_badge to slot 3 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    @NonNull
    public final FrameLayout mboundView0;
    
    static {
        sViewsWithIds.put(R.id.cl_badge, 2);
        sViewsWithIds.put(R.id.tv_badge, 3);
    }
    
    public ImageUrlBinding(DataBindingComponent bindingComponent, View root) {
        // Returns four slots: 0 the root FrameLayout, 1 the icon image, 2 the badge layout, 3 the
        // badge text.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    private ImageUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[2],
                (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3]);
        // Only the icon and the root have their tags cleared; the id-only badge views are left
        // untouched.
        this.iconView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 39, the id that setVariable routes to setLabel.
        notifyPropertyChanged(39);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.label;
        
        // The mask 0x3 covers both the label bit and the full-refresh bit, so a null label is
        // passed to loadImage as well.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImage(this.iconView, label, "center_crop", null, null, false);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted; the value is cast to String, so it must be a String or null.
        if (39 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
