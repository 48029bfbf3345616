/*
 * Binds a showroom list item into a row that includes a label header layout and a footer layout.
 * setViewModel stores the item and sets bit 4. executeBindings then fills the title and passes the
 * item's label to the header binding. It shows the header, its container and the title only when a
 * label exists, and it wires click handlers on both containers. HeaderAction and FooterAction are
 * reused across binds and pointed at the current item, and their clicks become HomeAction events
 * sent to the item's stats listener. The child bindings are invalidated and executed together with
 * this one and share its lifecycle owner.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.showroom.ShowroomListItem;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import app.home.action.HomeAction;
import app.home.action.TemplateItem2;
import app.showroom.ItemLabel;
import app.event3.EntityEventListener;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * Binding for a showroom row: a ComposeView, included header and footer bindings, a title
 * and a list.
 * Showroom unit with a membership header and a footer; bit 1 is the footer, 2 the header, 4 the
 * view model, 8 the full rebind.
 */
public final class ComposeHeaderBinding3 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;
    public final ImageTextCardBinding headerBinding;
    public final ArtistCardBinding footerBinding;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;
    public ShowroomListItem viewModel;

    public ComposeHeaderBinding3(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, ComposeView composeView, ImageTextCardBinding imageTextCardBinding, ArtistCardBinding artistCardBinding, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        // The 2 is the number of observed local fields: field 0 is the footer binding and field 1
        // the header binding, as onFieldChange expects.
        super(bindingComponent, view, 2);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.headerBinding = imageTextCardBinding;
        this.footerBinding = artistCardBinding;
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
    }

    /**
     * Describes the included layouts for mapBindings over nine slots: the header layout sits
     * inside slot 0 with its binding at slot 4, and the footer layout sits inside slot 3 with its
     * binding at slot 5.
     */
    public static final IncludedLayouts LIFECYCLE_SPARSE = new IncludedLayouts(9);
    public static final SparseIntArray VIEW_IDS;

    static {
        LIFECYCLE_SPARSE.setIncludes(0, new String[]{"layout_home_recommend_showroom_membership_header"}, new int[]{4}, new int[]{R.layout.layout_home_recommend_showroom_membership_header});
        LIFECYCLE_SPARSE.setIncludes(3, new String[]{"layout_home_footer"}, new int[]{5}, new int[]{R.layout.layout_home_footer});
        // These views are found by id instead of by tag: the title row at slot 6, the compose
        // header at 7 and the product list at 8. Slot 6 is not kept in any field.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_title, 6);
        VIEW_IDS.put(R.id.compose_unit_header, 7);
        VIEW_IDS.put(R.id.rv_product, 8);
    }

    public HeaderAction headerAction;
    public FooterAction footerAction;
    /**
     * When the binding is built through the mapping constructor, invalidateAll replaces this value
     * with 8 before the first bind.
     */
    public long dirtyFlags = -1L;
    public FrameLayout headerContainer;
    public FrameLayout footerContainer;

    public ComposeHeaderBinding3(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns the nine views and included
        // bindings indexed by slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, LIFECYCLE_SPARSE, VIEW_IDS));
    }

    // Receives the views mapped once from the layout.
    private ComposeHeaderBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        this(bindingComponent, view, (ConstraintLayout) objArr[0], (ComposeView) objArr[7],
                (ImageTextCardBinding) objArr[4], (ArtistCardBinding) objArr[5],
                (RecyclerView) objArr[8], (AppCompatTextView) objArr[2]);
        // Clears the lookup tags that mapBindings matched on, and links the included header and
        // footer bindings to this parent.
        this.rootLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        this.headerContainer = (FrameLayout) objArr[1];
        this.headerContainer.setTag(null);
        this.footerContainer = (FrameLayout) objArr[3];
        this.footerContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Schedules the first full bind, bit 8, for this row and both child bindings.
        invalidateAll();
    }

    /**
     * 115 is the id that setVariable routes here; the item is stored before the bit is set so that
     * executeBindings reads the new value.
     */
    public final void setViewModel(ShowroomListItem showroomListItem) {
        this.viewModel = showroomListItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Only property id 0 from the footer binding marks bit 1; any other id is ignored and returns
     * false.
     */
    public final boolean onChangeFooter(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShowroomListItem showroomListItem = this.viewModel;
        // Bits 4 and 8 both rebind the title, the label and the click handlers. Example: after
        // setViewModel j is 4, so j2 is 4; after invalidateAll j is 8, so j2 is 8; after a footer
        // change alone j is 1, so j2 is 0 and only the children run.
        long j2 = 0xcL & j;
        boolean hasLabel = false;
        ItemLabel label = null;
        HeaderAction headerAction2;
        FooterAction footerAction2;
        String title;
        if (j2 != 0) {
            if (showroomListItem != null) {
                title = showroomListItem.getName();
                label = showroomListItem.getLabel();
                headerAction2 = this.headerAction;
                if (headerAction2 == null) {
                    headerAction2 = new HeaderAction();
                    this.headerAction = headerAction2;
                }
                headerAction2.item = showroomListItem;
                footerAction2 = this.footerAction;
                if (footerAction2 == null) {
                    footerAction2 = new FooterAction();
                    this.footerAction = footerAction2;
                }
                footerAction2.item = showroomListItem;
            } else {
                title = null;
                headerAction2 = null;
                footerAction2 = null;
            }
            // Example: an item with a non-null label sets hasLabel to true, which shows the header
            // root, the header container and the title; a null label or a null item hides all
            // three.
            if (label != null) {
                hasLabel = true;
            }
        } else {
            title = null;
            headerAction2 = null;
            footerAction2 = null;
        }
        if (j2 != 0) {
            // The header receives null when the item or its label is missing, rather than keeping
            // the previous label.
            this.headerBinding.setItem(label);
            ViewBindingsKt.bindVisibility(this.headerBinding.getRoot(), hasLabel);
            ViewBindingsKt.bindVisibility(this.headerContainer, hasLabel);
            // A zero delay is passed. When the item is null the actions are null too, and they are
            // still set as the listeners.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.headerContainer, headerAction2);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerContainer, footerAction2);
            TextBindingAdapter.setText(this.titleText, title);
            ViewBindingsKt.bindVisibility(this.titleText, hasLabel);
        }
        // The footer's fixed values, unselected state and the More string, are set only on a full
        // rebind, not each time a new item arrives.
        if ((j & 8) != 0) {
            this.footerBinding.setSelected(Boolean.FALSE);
            this.footerBinding.setTitleText(getRoot().getResources().getString(R.string.id_042_More));
        }
        // The children run after the parent has pushed its values into them, so the label given to
        // the header is applied in the same pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.footerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true when only a child has pending work, so the row is rebound even if its
        // own bits are clear.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 instead of ORing it, and invalidates both children so the whole row is
            // redrawn on the next pass.
            this.dirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // A header change sets bit 2, which lies outside the masks that executeBindings checks, so
        // it only causes a pass that reruns the children.
        if (i != 0) {
            if (i == 1) {
                ImageTextCardBinding headerBinding = (ImageTextCardBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
            }
            return false;
        }
        ArtistCardBinding footerBinding = (ArtistCardBinding) obj;
        return onChangeFooter(i2);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included header and footer get the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs on a header click using the item set at the last bind. It sends a HomeAction.SortAction
     * only when the label exists and its link URL is non-empty; otherwise it does nothing.
     */
    public static final class HeaderAction implements Function0 {
        public ShowroomListItem item;

        @Override
        public final Object invoke() {
            ShowroomListItem showroomListItem = this.item;
            ItemLabel label = showroomListItem.getLabel();
            if (label != null) {
                String link = label.getLinkUrl();
                // An empty link skips the event. The arguments below are passed in this order:
                // link, unit index, section index, enabled, isMember, item index.
                if (link.length() != 0) {
                    EntityEventListener tracker = showroomListItem.getStats();
                    int unitIndex = showroomListItem.getPosition();
                    boolean enabled = label.getEnabled();
                    boolean isMember = showroomListItem.getSoldOut();
                    TemplateItem2 position = showroomListItem.getProduct();
                    int sectionIndex = position.getTemplateId();
                    int itemIndex = position.getSortOrder();
                    tracker.onEntityUpdated(new HomeAction.SortAction(link, unitIndex, sectionIndex,
                            enabled, isMember, itemIndex));
                }
            }
            return null;
        }
    }

    /**
     * Runs on a footer click and always sends a HomeAction.FilterAction for the item set at the
     * last bind.
     */
    public static final class FooterAction implements Function0 {
        public ShowroomListItem item;

        @Override
        public final Object invoke() {
            ShowroomListItem showroomListItem = this.item;
            EntityEventListener tracker = showroomListItem.getStats();
            int unitIndex = showroomListItem.getPosition();
            boolean isMember = showroomListItem.getSoldOut();
            TemplateItem2 position = showroomListItem.getProduct();
            int sectionIndex = position.getTemplateId();
            int itemIndex = position.getSortOrder();
            // The false is passed as a fixed argument (not a scroll end) to the more action.
            tracker.onEntityUpdated(new HomeAction.FilterAction(sectionIndex, itemIndex, unitIndex,
                    false, isMember));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false to report that nothing was set.
        if (115 == variableId) {
            setViewModel((ShowroomListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
