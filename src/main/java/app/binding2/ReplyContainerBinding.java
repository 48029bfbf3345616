/*
 * Wraps an included comment-reply layout in a FrameLayout and forwards a ReviewInfo view model to
 * the included binding. setViewModel sets bit 0x1 and invalidateAll 0x2. executeBindings takes and
 * clears them, passes the model to replyLayout when either is set, and then always runs
 * replyLayout's pending bindings. Pending state and invalidation are shared with the child, so a
 * reset here also resets it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import reviewcomment.ReviewInfo;

public final class ReplyContainerBinding extends ViewModelBaseBinding {
    public long dirtyFlags;
    public final ItemBindingBase replyLayout;
    public final FrameLayout replyContainer;

    public ReplyContainerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root,
                2,
                includedLayouts,
                null));
    }

    private ReplyContainerBinding(DataBindingComponent component, View root, Object[] objs) {
        // 0 observed fields: changes inside the view model are not tracked here, only calls to
        // setViewModel.
        super(component, root, 0);

        this.dirtyFlags = -1;
        this.replyLayout = ((ItemBindingBase) objs[1]);
        // Registers the included reply binding as a child of this one.
        if (this.replyLayout != null) {
            setContainedBinding(this.replyLayout);
        }
        this.replyContainer = ((FrameLayout) objs[0]);
        this.replyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ReviewInfo viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the reply layout also counts as pending here.
        if(replyLayout.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        replyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReviewInfo viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // The same model, or null, is handed to the child on each new model or reset.
            replyLayout.setViewModel(viewModel);
        }
            // Runs the child's bindings on every pass, so its own changes are applied even when
            // nothing here is dirty.
            executeBindingsOn(replyLayout);
    }

    /**
     * Two slots: the FrameLayout (0), whose include puts item_comment_reply_legacy in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    static {
        final String[] layoutNames = { "item_comment_reply_legacy", };
        includedLayouts.setIncludes(0, layoutNames, new int[] { 1, }, new int[] { R.layout.item_comment_reply_legacy, });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ReviewInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
