/*
 * Binds a NestedListItem to a titled product list block with a collapsible panel. The item's plain
 * getters set the title and the visibility of an image and a group, while its observable
 * isCollapsed flag drives the container's visibility. Two reused click actions write back to that
 * same flag, one toggling it and one clearing it. Each write comes back through onFieldChange, so
 * only the container is refreshed. A fixed tooltip text is set only on a full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import list.nested.NestedListItem;
import app.util3.ObservableExtensionsKt;
import textutils.TextBindingAdapter;
import app.dispatch7.TextViewExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductListBinding extends ImageListBinding5 {
    /**
     * Maps the RecyclerView, which has an id but no expressions, to slot 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public RefreshAction pAction;
    public ProductListBinding.DismissAction refreshAction;
    /**
     * Bit 1 is an isCollapsed change, bit 2 a new item and bit 4 a full refresh.
     */
    public long dirtyFlags;
    public final Group group;
    public final ConstraintLayout container;

    static {
        viewIdMap.put(R.id.rv_product, 7);
    }

    public ProductListBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
    }

    private ProductListBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // Slots 3, 6, 7, 2 and 5 go to the superclass; slots 0, 1 and 4 are handled here.
        super(component, view, (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[6], (RecyclerView) objArr[7], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[5]);
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.thumbnailView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.group = (Group) objArr[1];
        this.group.setTag(null);
        this.container = (ConstraintLayout) objArr[4];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.ImageListBinding5
    public final void setItem(NestedListItem itemModel) {
        this.item = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NestedListItem itemModel = this.item;
        // 7 means any bit is set; the same value also gates the container visibility below.
        long collapsedDirty = 7 & j;
        ObservableBoolean isHidden = null;
        RefreshAction refreshAction = null;
        boolean expanded = false;
        boolean hasItems;
        String title;
        DismissAction dismissAction;
        boolean isCollapsed;
        if (collapsedDirty != 0) {
            // Item-derived values are refreshed only for a new item or a full refresh; both click
            // actions are reused, with only their item replaced.
            if ((j & 6) != 0 && itemModel != null) {
                hasItems = itemModel.getHasItems();
                refreshAction = this.pAction;
                if (refreshAction == null) {
                    refreshAction = new RefreshAction();
                    this.pAction = refreshAction;
                }
                refreshAction.item = itemModel;
                title = itemModel.getTitle();
                expanded = itemModel.getExpanded();
                dismissAction = this.refreshAction;
                if (dismissAction == null) {
                    dismissAction = new DismissAction();
                    this.refreshAction = dismissAction;
                }
                dismissAction.item = itemModel;
            } else {
                refreshAction = null;
                title = null;
                dismissAction = null;
                hasItems = false;
                expanded = false;
            }
            // The flag is read on every pass with any bit set, so a toggle (flags equal to 1)
            // reaches the container without touching the title or the listeners.
            if (itemModel != null) {
                isHidden = itemModel.isCollapsed();
            }
            // Local field 0; a null item registers null and drops the earlier flag.
            updateRegistration(0, isHidden);
            isCollapsed = isHidden != null ? isHidden.get() : false;
        } else {
            title = null;
            dismissAction = null;
            isCollapsed = false;
            hasItems = false;
        }
        if ((j & 6) != 0) {
            ViewBindingsKt.bindVisibility(this.imageView, expanded);
            // Taps on imageView run RefreshAction, and taps on thumbnailView run DismissAction.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.imageView, refreshAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.thumbnailView, dismissAction);
            ViewBindingsKt.bindVisibility(this.group, hasItems);
            TextBindingAdapter.setText(this.titleView, title);
        }
        if (collapsedDirty != 0) {
            ViewBindingsKt.bindVisibility(this.container, isCollapsed);
        }
        if ((j & 4) != 0) {
            // The text is a fixed resource string, so it is set only on a full refresh.
            TextViewExtensionsKt.setSpannableText(this.subtitleView, this.subtitleView.getResources().getString(R.string.ad_session_recommend_tooltip_description));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableBoolean model = (ObservableBoolean) object;
            // Only field id 0 counts as a change of isCollapsed.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    public static final class RefreshAction implements Function0 {
        public NestedListItem item;

        @Override
        public final Object invoke() {
            // Flips isCollapsed; the change reaches onFieldChange, which marks bit 1 and rebinds
            // the container.
            ObservableExtensionsKt.toggle(this.item.isCollapsed());
            return null;
        }
    }

    public static final class DismissAction implements Function0 {
        public NestedListItem item;

        @Override
        public final Object invoke() {
            // Sets isCollapsed to false whatever its current value.
            this.item.isCollapsed().set(false);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((NestedListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
