/*
 * Binds a FAQ screen whose toolbar comes from an included layout, next to a web view. On the first
 * pass after invalidateAll it sets the toolbar title from a string resource and attaches one click
 * listener to the toolbar container. Every pass then flushes the toolbar binding's own pending
 * work. Clicks reach onClick, which sends a contact-click action to the current item when one is
 * set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import callback.ClickHandler;
import app.event3.BaseEventViewModel;
import faq.FaqAction;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import payment.state.PaymentState;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FaqBinding extends WebViewBinding13 implements ClickHandler.ClickListener  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, includes layout_navigation_toolbar, whose binding lands in slot 2 of
        // the five-entry bindings array.
        INCLUDES.setIncludes(0, new String[]{"layout_navigation_toolbar"}, new int[]{(int) 2}, new int[]{R.layout.layout_navigation_toolbar});
        VIEW_IDS = new SparseIntArray();
        // These views are found by id rather than by tag: the web view in slot 3 and the inquiry
        // view in slot 4.
        VIEW_IDS.put(R.id.webview, (int) 3);
        VIEW_IDS.put(R.id.inquiry_by_channel_talk, (int) 4);
    }


    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayoutCompat toolbarContainer;
    @NonNull
    public final ClickHandler clickListener;

    public FaqBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private FaqBinding(androidx.databinding.DataBindingComponent bindingComponent, 
 View root, 
 Object[] bindings  ) {
        super(bindingComponent, root, (ToolbarBinding4) bindings[2], (ZalnoBexJavaScriptWebView) bindings[3]);
        if (this.toolbar != null) {
            // Makes this binding the parent of the toolbar binding, so the toolbar's rebind
            // requests are routed through this one.
            setContainedBinding(this.toolbar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbarContainer = (LinearLayoutCompat) bindings[1];
        this.toolbarContainer.setTag(null);
        setRootTag(root);

        // Source id 1 is passed in, but onClick ignores the id, so every click takes the same
        // path.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

@Override
public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so only invalidateAll sets the title
                // and listener; the 0x2 from setItem binds nothing, because the item is read at
                // click time instead.
                this.mDirtyFlags = 4L;
        }
        // The included toolbar is invalidated too, so a full rebind also refreshes its own views.
        this.toolbar.invalidateAll();
        requestRebind();
    }
@Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

@Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
@Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding4 Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A toolbar change (local field 0, field id 0) only sets 0x1, which the next
                    // pass clears without extra work.
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(PaymentState item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                this.toolbar.setTitle(getRoot().getResources().getString(R.string.faq_and_cs));
                this.toolbarContainer.setOnClickListener(this.clickListener);
        }
        // Runs after this binding's own updates on every pass, so the title set above reaches the
        // toolbar's views in the same pass.
        executeBindingsOn(this.toolbar);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // viewmodel
        BaseEventViewModel viewmodelVmE = item;
        // viewmodel != null
        boolean viewmodelVmENonNull = false;
        // Reads item at click time; with no item set, the click is ignored.
        viewmodelVmENonNull = (viewmodelVmE) != (null);
        if (viewmodelVmENonNull) {
            viewmodelVmE.onEntityUpdated(FaqAction.ContactClick.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 115; other ids return false, and a wrong type throws ClassCastException.
        if (115 == variableId) {
            setItem((PaymentState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
