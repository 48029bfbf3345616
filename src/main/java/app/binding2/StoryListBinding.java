/*
 * Concrete data binding for a story list layout: a RecyclerView plus two included layouts, an
 * animation include whose visibility follows a loading flag and a loading include that receives a
 * network status. setItem stores a PrineLorViewModel and schedules a rebind. executeBindings then
 * takes the pair from the item's getBindings(), first as an ObservableField of NetworkStatus and
 * second as an ObservableBoolean, registers both for change callbacks and pushes their values into
 * the includes. Dirty bits in mDirtyFlags decide which of the two pushes run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import common.viewmodel.BindingHolder;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import artist.story.PrineLorViewModel;

public final class StoryListBinding extends RecyclerViewBinding {

    public static final ViewDataBinding.IncludedLayouts statusIncludes;

    public static final SparseIntArray itemIds;

    public final LottieBinding includeEmpathy;

    public final NetworkImageBinding includeHolder;

    /**
     * Bit 1 means the loading observable changed, bit 2 the network status observable changed, bit
     * 4 the item was replaced and bit 8 a full invalidation; the constructor sets it to -1 (all
     * bits) until invalidateAll resets it to 8.
     */
    public long mDirtyFlags;

    public StoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, statusIncludes, itemIds));
    }

    // bindings: [0] root layout, [1] empathy include, [2] loading include, [3] story list
    private StoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.includeEmpathy = (LottieBinding) bindings[1];
        if (this.includeEmpathy != null) {
            // Links the include to this binding, so rebind requests from the include are routed
            // through this parent.
            setContainedBinding(this.includeEmpathy);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.includeHolder = (NetworkImageBinding) bindings[2];
        if (this.includeHolder != null) {
            setContainedBinding(this.includeHolder);
        }
        this.setRootTag(root);
        // Sets the full-invalidation bit and schedules the first bind, which runs even before
        // setItem, with a null item.
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeEmpathy.setLifecycleOwner(lifecycleOwner);
        this.includeHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(PrineLorViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 4 alone matches both masks 13 and 14 in executeBindings, so a new item refreshes
            // both the loading visibility and the network status.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public final boolean onChangeFlagAt(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableBoolean loading = (ObservableBoolean) object;
                return this.onChangeFlagAt(fieldId);
            case 1:
                ObservableField networkStatus = (ObservableField) object;
                // Only field id 0 counts here; a change reported under any other id is ignored and
                // triggers no rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }

                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        boolean loadingValue = false;
        NetworkStatus networkStatusValue = null;
        long dirtyFlags;
        // Flags are read and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and leads to another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PrineLorViewModel Item = this.item;
        if ((dirtyFlags & 15L) != 0L) {
            BindingHolder holder = null;
            if (Item != null) {
                holder = Item.getBindings();
            }

            ObservableBoolean loading = null;
            if ((dirtyFlags & 13L) != 0L) {
                if (holder != null) {
                    loading = (ObservableBoolean) holder.getSecond();
                }

                // Moves observation of local field 0 to the current ObservableBoolean; when the
                // item or holder is null, passing null drops the old registration and loadingValue
                // stays false.
                this.updateRegistration(0, loading);
                if (loading != null) {
                    loadingValue = loading.get();
                } else {
                    loadingValue = false;
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField networkStatus = null;
                if (holder != null) {
                    networkStatus = (ObservableField) holder.getFirst();
                }

                // The same applies to local field 1; a null holder leaves the status null, and
                // that null is still passed to the include.
                this.updateRegistration(1, networkStatus);
                if (networkStatus != null) {
                    networkStatusValue = (NetworkStatus) networkStatus.get();
                } else {
                    networkStatusValue = null;
                }
            }
        }

        // Example: a loading callback sets only bit 1, which passes mask 13 (1|4|8) but not 14
        // (2|4|8), so only the animation include's visibility is touched.
        if ((dirtyFlags & 13L) != 0L) {
            this.includeEmpathy.setVisible(loadingValue);
        }

        if ((dirtyFlags & 14L) != 0L) {
            this.includeHolder.setNetworkStatus(networkStatusValue);
        }

        // Runs the includes' own pending bindings right away, so their views show the values just
        // set in this pass.
        executeBindingsOn(this.includeEmpathy);
        executeBindingsOn(this.includeHolder);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeEmpathy.hasPendingBindings()) {
            return true;
        }

        if (this.includeHolder.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 matches both masks, so every value is recomputed on
            // the next pass.
            this.mDirtyFlags = 8L;
        }

        this.includeEmpathy.invalidateAll();
        this.includeHolder.invalidateAll();
        this.requestRebind();
    }

    static {
        statusIncludes = new ViewDataBinding.IncludedLayouts(4);
        statusIncludes.setIncludes(0, new String[]{"layout_empathy_animation", "layout_loading"}, new int[]{1, 2}, new int[]{R.layout.layout_empathy_animation, R.layout.layout_loading});
        itemIds = new SparseIntArray();
        itemIds.put(R.id.rv_story, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((PrineLorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
