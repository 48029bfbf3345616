/*
 * Binds a show-more footer: a frame whose tap sends a category product event, holding an included
 * footer binding that shows the data's subtitle and a fixed title string. setViewData sets bit 2
 * and invalidateAll sets bit 4. On either bit, executeBindings sets the subtitle and click action;
 * on bit 4 only, it sets the title and selected state; it then runs the included binding.
 * Invalidation and pending checks are passed down to the included binding so the two stay in step.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import frameviewdata.FrameViewData;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.viewstate4.ListEvents;
import app.model.ViewClickExtensionsKt;

public final class HomeFooterBinding3 extends FrameAppBarBinding {
    /**
     * Three binding slots: the view in slot 1 includes layout_home_footer, and that layout's
     * binding goes into slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

    public FooterClickAction clickHandler;
    /**
     * Bit 1 from onFieldChange, bit 2 from setViewData, bit 4 from invalidateAll.
     */
    public long dirtyFlags;

    public HomeFooterBinding3(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, ArtistCardBinding artistCardBinding) {
        super(bindingComponent, view, frameLayout, artistCardBinding);
    }

    /** Maps an inflated item_home_best_show_more: the root (slot 0), the frame (1) and its included footer (2). */
    public HomeFooterBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private HomeFooterBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[1], (ArtistCardBinding) bindings[2]);
        // Makes this binding the parent of the included footer binding.
        setContainedBinding(this.appBar);
        ((View) bindings[0]).setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass writes the fixed title as well as the data values.
        invalidateAll();
    }

    static {
        INCLUDES.setIncludes(1, new String[]{"layout_home_footer"}, new int[]{2}, new int[]{R.layout.layout_home_footer});
    }

    @Override
    public final void setViewData(FrameViewData frameViewData) {
        this.viewData = frameViewData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        FooterClickAction footerClickAction;
        long flags;
        String subtitle;
        synchronized (this) {
            long currentFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            flags = currentFlags;
        }
        FrameViewData frameViewData = this.viewData;
        // Bits 2 and 4. Bit 1 falls outside this mask and outside the mask of 4 below, so on its
        // own it only leads to the included binding being run.
        long changed = flags & 6;
        if (changed != 0 && frameViewData != null) {
            FooterClickAction handler = this.clickHandler;
            if (handler == null) {
                handler = new FooterClickAction();
                this.clickHandler = handler;
            }
            // The reused handler reads viewData when tapped, so it is pointed at the current data
            // here.
            handler.viewData = frameViewData;
            footerClickAction = handler;
            subtitle = frameViewData.subtitle;
        } else {
            footerClickAction = null;
            subtitle = null;
        }
        // Also runs when frameViewData is null; the frame then gets a null action and the subtitle
        // is set to null.
        if (changed != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.frame, footerClickAction);
            this.appBar.setSubtitleText(subtitle);
        }
        // Only a full invalidation writes these constant values, which do not depend on viewData.
        if ((flags & 4) != 0) {
            this.appBar.setSelected(false);
            this.appBar.setTitleText(getRoot().getResources().getString(R.string.show_more_postfix));
        }
        // Runs the included binding's pending work after the setters above, so its views reflect
        // this pass.
        executeBindingsOn(this.appBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or the included one has dirty state.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, so its next run rebinds all of its own fields.
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 sets bit 1 and asks for a rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Sends a category product event with the current data's category id and name to the data's
     * event listener. executeBindings sets viewData before attaching this action.
     */
    public static final class FooterClickAction implements Function0 {
        public FrameViewData viewData;

        @Override
        public final Object invoke() {
            this.viewData.eventListener.onEntityUpdated(new ListEvents.CategoryProductEvent(this.viewData.categoryId, this.viewData.categoryName));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the only variable, and it goes to setViewData.
        if (115 == variableId) {
            setViewData((FrameViewData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
