/*
 * Binds a list screen made of a floating action button, a SwipeRefreshLayout and four included
 * layouts, each with its own child binding. On a full rebind (bit 0x200), executeBindings does
 * fixed setup: toolbar title, FAB click target, refresh listener and colour, and the header's
 * selected state. The other bits only reset visibility, item, status and refreshing to constant
 * false or null values. Each pass ends by running the child bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach all four children.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class MainListBinding2 extends PagerBinding implements RefreshListener.RefreshCallback {

    /**
     * Eight binding slots. The included layouts fill slots 3 to 6, all inside the root at slot 0.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    /**
     * Created with this binding as its RefreshCallback, and set as the pager's refresh listener on
     * a full rebind.
     */
    public final RefreshListener mCallback11;
    public final NetworkImageBinding nibFooterLayout;
    public final SelectableBinding nibToolbarLayout;

    static {
        String[] layoutNames = {"layout_navigation_toolbar", "item_follow_artist_recommend_header",
                "layout_list_footer_loading", "layout_loading"};
        // Slot 3 gets layout_navigation_toolbar, 4 item_follow_artist_recommend_header, 5
        // layout_list_footer_loading and 6 layout_loading. The constructor casts these to
        // ToolbarBinding4, SelectableBinding, EmptyStateBinding and NetworkImageBinding, in that
        // order.
        INCLUDES.setIncludes(0, layoutNames, new int[]{3, 4, 5, 6}, new int[]{R.layout.layout_navigation_toolbar, R.layout.item_follow_artist_recommend_header, R.layout.layout_list_footer_loading, R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        // rv_follow_artist has no binding expression but still gets slot 7, which completes the 8
        // slots.
        sViewsWithIds.put(R.id.rv_follow_artist, 7);
    }

    public MainListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, sViewsWithIds));
    }

    private MainListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[2] is the FAB stored as container, [5] becomes first, [3] becomes second, and
        // [1] is the SwipeRefreshLayout stored as pager.
        super(bindingComponent, view, (FloatingActionButton) bindings[2], (EmptyStateBinding) bindings[5],
                (ToolbarBinding4) bindings[3], (SwipeRefreshLayout) bindings[1]);
        this.mDirtyFlags = -1L;

        ((FloatingActionButton) this.container).setTag(null);

        // included bindings report their changes to this parent binding
        androidx.databinding.ViewDataBinding first = (EmptyStateBinding) this.first;
        if (first != null) {
            setContainedBinding(first);
        }
        androidx.databinding.ViewDataBinding second = (ToolbarBinding4) this.second;
        if (second != null) {
            setContainedBinding(second);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.nibToolbarLayout = (SelectableBinding) bindings[4];
        if (this.nibToolbarLayout != null) {
            setContainedBinding(this.nibToolbarLayout);
        }
        this.nibFooterLayout = (NetworkImageBinding) bindings[6];
        if (this.nibFooterLayout != null) {
            setContainedBinding(this.nibFooterLayout);
        }
        ((SwipeRefreshLayout) this.pager).setTag(null);
        setRootTag(view);

        // Must be assigned before any pass runs, because the 0x200 block hands it to
        // setOnRefreshListener.
        this.mCallback11 = new RefreshListener(this);
        invalidateAll();
    }

    /**
     * The seven update*Flag helpers share one rule. They receive the field id from onFieldChange;
     * id 0 sets one bit and returns true, and any other id returns false. Slot 0 maps to 0x1, 1 to
     * 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10, 5 to 0x20 and 6 to 0x40.
     */
    public final boolean updateToolbarFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean updateFollowFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean updateRefreshFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean updateEmptyFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean updateLoadingFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean updateListFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;

            default:
                return false;
        }
    }

    public final boolean updateHeaderFlag(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void onRefresh() {}

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each nested mask adds one slot's bit to 0x300, which contains the full-rebind bit 0x200.
        // For example, 0x304 runs for a change in slot 2 or for a full rebind.
        if ((dirtyFlags & 0x3fcL) != 0) {
            if ((dirtyFlags & 0x3dcL) != 0) {
                if ((dirtyFlags & 0x304L) != 0) {
                    // Passing null unregisters whatever that slot held, so after a full rebind
                    // slots 2 to 7 observe nothing.
                    updateRegistration(2, (androidx.databinding.Observable) null);
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    updateRegistration(3, (androidx.databinding.Observable) null);
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    updateRegistration(4, (androidx.databinding.Observable) null);
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    updateRegistration(6, (androidx.databinding.Observable) null);
                }
                if ((dirtyFlags & 0x380L) != 0) {
                    updateRegistration(7, (androidx.databinding.Observable) null);
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                updateRegistration(5, (androidx.databinding.Observable) null);
            }
        }
        // Passes false for the FAB whenever slot 2 changes or a full rebind runs.
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindingsKt.bindVisibility((FloatingActionButton) this.container, false);
        }

        // One-time setup that runs only under 0x200, which is set by invalidateAll and by the
        // initial -1 flags.
        if ((dirtyFlags & 0x200L) != 0) {
            // Ties the FAB to the rv_follow_artist id, with null as the last argument.
            ViewBindingsKt.setFabClickListener((FloatingActionButton) this.container, R.id.rv_follow_artist, null);
            ToolbarBinding4 second = (ToolbarBinding4) this.second;
            second.setTitle(this.getRoot().getResources().getString(R.string.followed_artist));
            // Only the header's selected state is set here; its item is set separately under
            // 0x320.
            this.nibToolbarLayout.setSelected(Boolean.TRUE);
            ((SwipeRefreshLayout) this.pager).setOnRefreshListener(this.mCallback11);
            // A one-entry array, so the refresh spinner uses point_color01 alone.
            int[] colors = new int[1];
            SwipeRefreshLayout pager = (SwipeRefreshLayout) this.pager;
            colors[0] = androidx.databinding.ViewDataBinding.getColorFromResource(pager, R.color.point_color01);
            pager.setColorSchemeColors(colors);
        }

        if ((dirtyFlags & 0x380L) != 0) {
            ViewBindingsKt.bindVisibility(((EmptyStateBinding) first).getRoot(), false);
        }

        if ((dirtyFlags & 0x320L) != 0) {
            this.nibToolbarLayout.setItem(null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ViewBindingsKt.bindVisibility(nibToolbarLayout.getRoot(), false);
        }

        if ((dirtyFlags & 0x310L) != 0) {
            nibFooterLayout.setNetworkStatus(null);
        }

        if ((dirtyFlags & 0x308L) != 0) {
            ((SwipeRefreshLayout) this.pager).setRefreshing(false);
        }

        // The children run at the end of every pass, even when none of this binding's bits were
        // set, so each child executes whatever it has pending.
        executeBindingsOn(((ToolbarBinding4) this.second));
        executeBindingsOn(this.nibToolbarLayout);
        executeBindingsOn(((EmptyStateBinding) this.first));
        executeBindingsOn(this.nibFooterLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for this parent.
        if (((ToolbarBinding4) this.second).hasPendingBindings()) {
            return true;
        }
        if (this.nibToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (((EmptyStateBinding) this.first).hasPendingBindings()) {
            return true;
        }
        if (this.nibFooterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x200 for the one-time setup and invalidates each child so their views are
            // rebound as well.
            this.mDirtyFlags = 0x200L;
        }
        ((ToolbarBinding4) this.second).invalidateAll();
        this.nibToolbarLayout.invalidateAll();
        ((EmptyStateBinding) this.first).invalidateAll();
        this.nibFooterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateToolbarFlag(fieldId);
            case 1:
                return updateFollowFlag(fieldId);
            case 2:
                return updateLoadingFlag(fieldId);
            case 3:
                return updateEmptyFlag(fieldId);
            case 4:
                return updateHeaderFlag(fieldId);
            case 5:
                return updateRefreshFlag(fieldId);
            case 6:
                return updateListFlag(fieldId);
            case 7: {

                // Slot 7 is handled inline with the same rule as the helpers: field id 0 marks
                // 0x80.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner to this binding and to every included binding.
        super.setLifecycleOwner(lifecycleOwner);
        ((ToolbarBinding4) this.second).setLifecycleOwner(lifecycleOwner);
        this.nibToolbarLayout.setLifecycleOwner(lifecycleOwner);
        ((EmptyStateBinding) this.first).setLifecycleOwner(lifecycleOwner);
        this.nibFooterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
