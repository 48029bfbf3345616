/*
 * Binds a home section layout that includes layout_home_footer as a nested ArtistCardBinding
 * inside a FrameLayout, next to a RecyclerView and a ComposeView. A ComposeViewModel set with BR
 * id 115 gives the container a click action, which reports a scroll action for the model's section
 * index. The setup of the footer title, snap helper, spacing and item animator runs only on a full
 * invalidation. Every invalidation, pending check and bind is also passed to the included binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import app.home.action.HomeAction;
import composelist.ComposeViewModel;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class HomeFooterBinding5 extends ComposeRecyclerBinding2 {
    /**
     * Slot 2 (the container) includes layout_home_footer, whose binding lands in slot 3, and the
     * array has 5 slots in all.
     */
    public static final IncludedLayouts LIFECYCLE_SPARSE = new IncludedLayouts(5);
    public static final SparseIntArray VIEW_IDS;
    public FooterAction footerAction;
    /**
     * Bits: 1 means the included binding changed, 2 means viewModel was set, and 4 means full
     * invalidation. The constructor's invalidateAll replaces the initial all-ones value with 4.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container;

    static {
        LIFECYCLE_SPARSE.setIncludes(2, new String[]{"layout_home_footer"}, new int[]{3}, new int[]{R.layout.layout_home_footer});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.compose_unit_header, 4);
    }

    public HomeFooterBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 5, HomeFooterBinding5.LIFECYCLE_SPARSE,
                        HomeFooterBinding5.VIEW_IDS));
    }

    // Receives the views mapped once from the layout.
    private HomeFooterBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (ConstraintLayout) bindings[0],
                (ComposeView) bindings[4],
                (ArtistCardBinding) bindings[3],
                (RecyclerView) bindings[1]);
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the included footer binding.
        setContainedBinding(this.toolbar);
        this.container = (FrameLayout) bindings[2];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ComposeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ComposeViewModel viewModel = this.viewModel;
        // Mask 6 is 2|4: a new viewModel or a full invalidation.
        long j3 = 6 & j2;
        FooterAction footerAction2;
        if (j3 != 0 && viewModel != null) {
            // The same FooterAction is reused across binds with only its item swapped. A null
            // viewModel gives the container a null action instead.
            footerAction2 = this.footerAction;
            if (footerAction2 == null) {
                footerAction2 = new FooterAction();
                this.footerAction = footerAction2;
            }
            footerAction2.item = viewModel;
        } else {
            footerAction2 = null;
        }
        // Only invalidateAll sets bit 4, so this view setup runs at the first bind or after a full
        // invalidation, not on each viewModel change.
        if ((j2 & 4) != 0) {
            this.toolbar.setSelected(Boolean.FALSE);
            this.toolbar.setTitleText(getRoot().getResources().getString(R.string.id_042_More));
            ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
            RecyclerView recyclerView = this.recyclerView;
            // The 8dp spacing goes in as a pixel value from getDimension, beside the 16dp resource
            // id.
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension);
            ViewBindingsKt.disableItemAnimator(this.recyclerView);
        }
        if (j3 != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, footerAction2);
        }
        // Runs the included binding's pending work after this binding's own changes are applied.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is also reported when only the included binding is dirty.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Invalidates the included binding too, so its views are rebuilt on the next pass.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i2, Object obj, int i3) {
        // Local field 0 is the included binding, and only its property id 0 marks bit 1.
        if (i2 != 0) {
            return false;
        }
        return onChangeToolbar((ArtistCardBinding) obj, i3);
    }

    private boolean onChangeToolbar(ArtistCardBinding homeFooterBinding, int i2) {
        if (i2 != 0) {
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
     * invoke reads item without a check, so item must be set before the action is attached, as
     * executeBindings does. It reports a ScrollAction with the model's section index and false.
     */
    public static final class FooterAction implements Function0 {
        public ComposeViewModel item;

        @Override
        public final Object invoke() {
            ComposeViewModel viewModel = this.item;
            viewModel.tracker.onEntityUpdated(new HomeAction.ScrollAction(viewModel.position.sectionIndex, false));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 belongs to this binding; other ids return false.
        if (115 == variableId) {
            setViewModel((ComposeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
