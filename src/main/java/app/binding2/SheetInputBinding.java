/*
 * Binds a bottom-sheet input layout whose only bound content is an included editor layout, which
 * receives the CommentBottomSheetViewModel. The outer binding keeps its own dirty bits (actionBar
 * change, viewModel, invalidate all). It also forwards invalidation, pending checks and execution
 * to the included EditorBinding, so both update together. setViewModel marks bit 0x2, and
 * executeBindings then passes the view model to the editor's setEditor before running the editor's
 * own bindings.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;
import kr.zalnobex.me.idus.R;

public final class SheetInputBinding extends app.binding2.ConstraintBinding2  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two binding slots: the include tagged layout_sheet_input_comment inside root slot 0
        // lands in slot 1, with its layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_sheet_input_comment"},
            new int[] {1},
            new int[] {R.layout.layout_sheet_input_comment});
    }

    public SheetInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, EditorBinding actionBar, ConstraintLayout csInput) {
        // Takes views that are already built: no tags are cleared and no rebind is scheduled, so
        // the flags stay zero until setViewModel or invalidateAll.
        super(bindingComponent, root, actionBar, csInput);
    }

    /** The binding of an inflated dialog_comment_edit (the mapper's constructor): the root and the included editor. */
    public SheetInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private SheetInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (EditorBinding) bindings[1], (ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        // Registers the editor as a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.actionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the editor too, so a full refresh also rebinds the included layout.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the editor counts as pending here, since executeBindings runs the
        // editor's bindings.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable CommentBottomSheetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)  {
        throw null;
    }

    @MainThread
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((app.binding2.EditorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(app.binding2.EditorBinding ActionBar, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 is not tested in executeBindings; setting it still makes
                    // hasPendingBindings true, and the rebind that follows runs the editor's
                    // bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CommentBottomSheetViewModel viewModel = this.viewModel;

        // Example: an editor change alone gives 0x1, and 0x1 & 0x6 is 0, so setEditor is skipped
        // while executeBindingsOn below still runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionBar.setEditor(viewModel);
        }
        executeBindingsOn(actionBar);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((CommentBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
