/*
 * Binds a sheet comment row: it sets the root background from the item's isFlag and forwards the
 * same item to the included layout_sheet_comment binding. setInfo (variable id 115) sets bit 0,
 * and invalidateAll sets bit 1 and also invalidates the included binding. executeBindings writes
 * the background and passes the item on when either bit is set, then always lets the included
 * binding run its own pending pass.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import itemmodels.ItemInfoModel;
import kr.zalnobex.me.idus.R;

public final class SheetCommentBinding extends CartItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two binding slots in all: slot 0, the root, includes layout_sheet_comment, whose binding
        // lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_sheet_comment"}, new int[]{1}, new int[]{R.layout.layout_sheet_comment});
    }

    // bit 0: item set, bit 1: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DetailInfoBinding2 sheetCommentBinding;

    public SheetCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private SheetCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so no observable is registered and onFieldChange can only return
        // false.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sheetCommentBinding = (DetailInfoBinding2) bindings[1];
        // registers this binding as the container of the included layout's binding
        if (this.sheetCommentBinding != null) {
            setContainedBinding(this.sheetCommentBinding);
        }
        setRootTag(root);
        // Must come after sheetCommentBinding is assigned, because invalidateAll calls into it
        // without a null check.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Invalidating the included binding too keeps it from skipping its views on the next full
        // pass.
        sheetCommentBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Checked after the lock is released; pending work in the included binding also counts as
        // pending here.
        if (sheetCommentBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }


    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void setInfo(@Nullable ItemInfoModel item) {
        this.info = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemInfoModel item = this.info;
        boolean isFlag = false;
        int rootLayoutBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.isFlag
                isFlag = item.isFlag;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isFlag) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // isFlag true picks color_f9f9f9, otherwise white; a null item leaves isFlag false, so
            // the background is white.
            rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, isFlag ? R.color.color_f9f9f9 : R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            rootLayout.setBackground(new ColorDrawable(rootLayoutBackgroundColor));
            this.sheetCommentBinding.setDetail(item);
        }
        // Runs on every pass, even with no own bits set, so changes pending in the included
        // binding are flushed together with this one.
        executeBindingsOn(this.sheetCommentBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setInfo((ItemInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
