/*
 * Binds a WeldaTroItem to a list unit whose included header in slot 2 gets a fixed title and
 * selection. The footer frame is shown for an expanded item, and its click is wired only while an
 * item is set. Setting the item marks bit 0x2 and full invalidation marks bit 0x4. executeBindings
 * clears the flags, applies the header only on 0x4 and the footer state on either bit. The footer
 * click runs ShareAction, which builds a product-list action from the item and hands it to the
 * item's data source.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import weldatro.WeldaTroItem;
import app.home.action.HomeAction;
import app.header.UnitHeaderViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;

/**
 * Home footer binding. It shows a More header and a share or expand footer driven by
 * WeldaTroItem.
 */
public final class HomeFooterBinding2 extends ComposeRecyclerBinding {

    /**
     * Five slots, with the footer frame in slot 1 holding the layout_home_footer include as slot
     * 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views found only by id: the compose header in slot 3 and the product list in slot 4.
     */
    public static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"layout_home_footer"}, new int[]{2}, new int[]{R.layout.layout_home_footer});

        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.compose_unit_header, 3);
        viewIdsMap.put(R.id.rv_product, 4);
    }

    /**
     * Cached footer click handler, created once; its value is reassigned on each bind that has an
     * item.
     */
    public ShareAction callback;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x4.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout footerLayout;

    public HomeFooterBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the five-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    private HomeFooterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the base class is 0 for the root, 3 for the compose header, 2 for the
        // included header binding and 4 for the product list.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ComposeView) bindings[3],
                (ArtistCardBinding) bindings[2], (RecyclerView) bindings[4]);
        constraintLayout.setTag(null);
        // Registers the included header binding so it runs and invalidates with this binding.
        // layout_home_footer has no mapped binding class yet, so this include may be null.
        if (appBar != null) setContainedBinding(appBar);
        footerLayout = (FrameLayout) bindings[1];
        footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewData(WeldaTroItem viewData) {
        this.viewData = viewData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WeldaTroItem viewData = this.viewData;
        // 0x6 covers a new item (0x2) and a full rebind (0x4).
        long viewDataDirty = dirtyFlags & 0x6L;
        ShareAction shareAction;
        boolean viewDataIsExpanded;
        // With no item, the footer is hidden and its click handler is passed as null. For example,
        // an item whose getExpanded() is true shows the footer and wires ShareAction to it.
        if (viewDataDirty != 0L && viewData != null) {
            shareAction = callback;
            if (shareAction == null) {
                shareAction = new ShareAction();
                callback = shareAction;
            }
            shareAction.value = viewData;
            viewDataIsExpanded = viewData.getExpanded();
        } else {
            shareAction = null;
            viewDataIsExpanded = false;
        }
        // The header text and selection do not depend on the item, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0L && appBar != null) {
            appBar.setSelected(Boolean.FALSE);
            appBar.setTitleText(getRoot().getResources().getString(R.string.id_042_More));
        }
        if (viewDataDirty != 0L) {
            ViewBindingsKt.bindVisibility(footerLayout, viewDataIsExpanded);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, footerLayout, shareAction);
        }

        // Runs the include's pending bindings so the title set above appears in this pass.
        if (appBar != null) executeBindingsOn(appBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (appBar != null && appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 lies inside the 0x6 mask and so covers any
            // earlier bits.
            dirtyFlags = 0x4L;
        }
        if (appBar != null) appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reporting fieldId 0, the whole-object change, sets 0x1; anything else returns
        // false and schedules nothing.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    /**
     * Footer click handler. It is attached only for a non-null item, and value is set before
     * attaching, so invoke reads it without a check.
     */
    public static final class ShareAction implements Function0<Unit> {

        public WeldaTroItem value;

        @Override
        public final Unit invoke() {
            WeldaTroItem value = this.value;
            UnitHeaderViewModel provider;
            // The first argument is String.valueOf of the provider title. With no provider it
            // becomes the text "null", because String.valueOf(Object) turns null into that string.
            value.getDataSource().onEntityUpdated(
                    new HomeAction.ProductListAction(
                            String.valueOf((provider = value.getProvider()) != null ? provider.getTitle() : null),
                            false,
                            value.getTemplate().getIndex(),
                            value.getTitle(),
                            value.getSubtitle(),
                            value.getProductUuids())
            );
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewData((WeldaTroItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
