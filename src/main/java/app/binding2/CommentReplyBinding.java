/*
 * Binds a ReviewInfo summary into an included reply layout that sits inside a frame layout.
 * setSummary stores the value and sets dirty bit 1, while invalidateAll sets bit 2 and also
 * invalidates the included binding. executeBindings takes and clears the flags under the lock,
 * passes the summary to the included binding's view model when either bit is set, and then runs
 * the included binding's own pending bindings.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import reviewcomment.ReviewInfo;

public final class CommentReplyBinding extends SummaryBinding {
    /**
     * Declares one include: slot 0, the root, holds the item_comment_reply_legacy layout, and that
     * layout's binding is placed at index 1 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        String[] includeItemCommentReplyLegacyLayout1 = {"item_comment_reply_legacy"};
        INCLUDES.setIncludes(0, includeItemCommentReplyLegacyLayout1, new int[] {1}, new int[] {R.layout.item_comment_reply_legacy});
    }
    
    /**
     * Bit 1 marks a changed summary and bit 2 a full refresh. The value starts at -1 so every bit
     * reads dirty until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ItemBindingBase replyInclude;
    public final FrameLayout frameLayout;
    
    public CommentReplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root frame and index 1 is the included reply binding.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null);
        ItemBindingBase reviewLayout = (ItemBindingBase)bindings[1];
        replyInclude = reviewLayout;
        if (replyInclude != null) {
            // Registering it as a contained binding lets this binding drive its rebinds.
            setContainedBinding(replyInclude);
        }
        FrameLayout frameLayout = (FrameLayout)bindings[0];
        this.frameLayout = frameLayout;
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full refresh redraws the reply layout and
        // not only this frame.
        replyInclude.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (replyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public final void setSummary(ReviewInfo summary) {
        this.summary = summary;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReviewInfo summary = this.summary;
        // 0x3 covers both bits, so after setSummary (bit 1) or invalidateAll (bit 2) the summary
        // is pushed down, even when it is null.
        if ((dirtyFlags & 0x3L) != 0L) {
            replyInclude.setViewModel(summary);
        }
        // Runs last so the included layout sees the view model set just above in the same pass.
        executeBindingsOn(replyInclude);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setSummary reports through notifyPropertyChanged. Any other id leaves
        // the state untouched and returns false.
        if (115 == variableId) {
            setSummary((ReviewInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
