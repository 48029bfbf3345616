/*
 * Binds a related-product group row: an included footer with a string-resource title, a list given
 * a snap helper and spacing once per invalidation, and a throttled click on the container that
 * reports the group to its callback. setItem marks bit 0x2, invalidateAll marks the setup bit 0x4,
 * and executeBindings applies only the blocks whose masks match. The footer binding is
 * invalidated, checked for pending work and executed alongside this one.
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

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel;

import app.home.action.HomeAction;
import app.event3.EntityEventListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class RelatedProductsBindingImpl extends RelatedProductBinding {
    /**
     * The layout_home_footer include inside the view at index 2 lands at bindings index 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The Compose header is found by id at index 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mboundView1;
    /**
     * Created lazily in executeBindings and reused; only its item is swapped.
     */
    public RelatedProductClickAction mCallback1;
    // bit 0: footer, 1: item, 2: one-time setup
    public long mDirtyFlags = -1L;

    public RelatedProductsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 list, 2 container frame, 3 footer binding, 4 Compose header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RelatedProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[4], (ArtistCardBinding) bindings[3], (RecyclerView) bindings[1]);
        ViewDataBinding footerBinding = this.header;
        if (footerBinding != null) {
            // Routes the footer's rebind requests through this binding.
            setContainedBinding(footerBinding);
        }

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        mboundView1 = (FrameLayout) bindings[2];
        mboundView1.setTag((Object) null);
        list.setTag((Object) null);
        setRootTag(root);
        // Sets only the setup bit; 0x4 is also in the 0x6 mask, so the first pass binds the click
        // listener as well.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ArtistCardBinding footerBinding = (ArtistCardBinding) object;
                // Only a whole-value change (field id 0) marks bit 0x1; no block in
                // executeBindings tests that bit, so it only keeps the binding reported as
                // pending.
                if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void setItem(RelatedProductGroupItemViewModel item) {
        this.item = item;
        synchronized (this) {
                // Bit 0x2 falls in the 0x6 mask, so a new item rebuilds the click target without
                // repeating the setup block.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelatedProductClickAction itemOnClickView1OptRelatedProductItemViewModelTitle = null;
        RelatedProductGroupItemViewModel item = this.item;


        // 0x6 is item 0x2 plus setup 0x4; a null item leaves the action null, so the container
        // gets a null listener.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                    if (mCallback1 == null) {
                        mCallback1 = new RelatedProductClickAction();
                    }
                    mCallback1.item = item;

                itemOnClickView1OptRelatedProductItemViewModelTitle = mCallback1;
            }
        }
        // Only invalidateAll sets 0x4, so footer state and title, snap helper, spacing and
        // animator removal run once per invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setSelected(Boolean.FALSE);
            this.header.setTitleText(getRoot().getResources().getString(R.string.id_042_More));
            ViewBindingsKt.attachStartSnapHelper(this.list);
            RecyclerView view32 = this.list;
            // Pixel size of default_space_8, passed to the spacing helper together with the
            // default_space_16 resource id.
            float j = view32.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_16, view32, j);
            ViewBindingsKt.disableItemAnimator(this.list);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, itemOnClickView1OptRelatedProductItemViewModelTitle);
        }
        // Runs the footer's own pending bindings after its title and selection were set.
        executeBindingsOn(this.header);
    }

    public static final class RelatedProductClickAction implements Function0 {
        public RelatedProductGroupItemViewModel item;

        @Override
        public final java.lang.Object invoke() {
            RelatedProductGroupItemViewModel item = this.item;
            // Each value is read from the item at click time, so the event carries the group bound
            // most recently; item must be set before invoke.
            EntityEventListener tracker = item.getCallback();
            String title = item.getTitle();
            String key = item.getItem().getId();
            int position = item.getPos();
            String source = item.getSource();
            String section = item.getSectionTitle();
            tracker.onEntityUpdated(new HomeAction.ModelSurveyAction(position, title, key, source, section, false));

            return null;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts tmpInclude = new ViewDataBinding.IncludedLayouts(5);
        tmpInclude.setIncludes(2, new String[]{"layout_home_footer"}, new int[]{3}, new int[]{R.layout.layout_home_footer});
        sIncludes = tmpInclude;

        SparseIntArray tmpViews = new SparseIntArray();
        tmpViews.put(R.id.compose_unit_header, 4);
        sViewsWithIds = tmpViews;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other variable ids are rejected.
        if (115 == variableId) {
            setItem((RelatedProductGroupItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
