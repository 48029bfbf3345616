/*
 * Binds a footer item of a showroom list: the included header gets a fixed unselected state and a
 * title string, and a click on footerContainer sends the bound ShowroomItem's toggle action to its
 * event listener. setState and header changes set bits in pendingUpdates, and executeBindings
 * reads and clears those bits under the same lock before touching views. Bit 1 marks a header
 * change, bit 2 a new state and bit 4 a full invalidation, which the constructor triggers so the
 * first pass binds every view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home.action.HomeAction;
import app.model.ViewClickExtensionsKt;
import home.showroom.adapter.ShowroomItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;

public final class FooterBinding2 extends ComposeItemBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final FrameLayout footerContainer;
    /**
     * Created on the first bind with a non-null state and reused afterwards; each rebind only
     * swaps in the current item.
     */
    public ReloadAction reloadHandler;
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 4 before any binding
     * pass.
     */
    public long pendingUpdates = -1;

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field id 0 is handled, and it is treated as the included header binding; any
        // other id returns false.
        if (i != 0) {
            return false;
        }
        return onChangeHeader((ArtistCardBinding) obj, i2);
    }

    private boolean onChangeHeader(ArtistCardBinding artistCardBinding, int i) {
        // Only property id 0 marks the header dirty; any other id returns false without setting a
        // bit.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override // app.binding2.ComposeItemBinding
    public final void setState(ShowroomItem showroomItem) {
        // Bit 2 makes the next executeBindings rebuild the click handler; 115 is the same id that
        // setVariable accepts for this state.
        this.state = showroomItem;
        synchronized (this) {
            this.pendingUpdates |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class ReloadAction implements Function0 {
        public ShowroomItem value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            ShowroomItem showroomItem = this.value;
            // A ToggleAction with false and this item's position is sent to the item's event listener.
            showroomItem.getEventListener().onEntityUpdated(new HomeAction.ToggleAction(showroomItem.getPosition(), false));
            return null;
        }
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long flags;
        ReloadAction reloadAction;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a change recorded during the
            // pass sets fresh bits for the next one instead of being lost.
            flags = this.pendingUpdates;
            this.pendingUpdates = 0L;
        }
        ShowroomItem showroomItem = this.state;
        // Mask 6 covers a new state (2) or a full invalidation (4); with a null state, null is
        // passed as the listener below.
        if ((flags & 6) != 0) {
            if (showroomItem != null) {
                ReloadAction reloadAction2 = this.reloadHandler;
                if (reloadAction2 == null) {
                    reloadAction2 = new ReloadAction();
                    this.reloadHandler = reloadAction2;
                }
                reloadAction2.value = showroomItem;
                reloadAction = reloadAction2;
            } else {
                reloadAction = null;
            }
        } else {
            reloadAction = null;
        }
        // Only a full invalidation, as from the constructor, sets the header's unselected flag and
        // its string-resource title; a later setState alone (flags 2) skips this.
        if ((flags & 4) != 0) {
            this.header.setSelected(Boolean.FALSE);
            this.header.setTitleText(this.getRoot().getResources().getString(R.string.id_042_More));
        }
        if ((flags & 6) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerContainer, reloadAction);
        }
        // The header's own pending bindings run after this binding's on every pass, whatever the
        // flags.
        executeBindingsOn(this.header);
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingUpdates != 0) {
                return true;
            }
        }
        // With no bits of its own set, the result depends on whether the header still has pending
        // work.
        return this.header.hasPendingBindings();
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bits 1 and 2; bit 4 alone already passes both
            // masks in executeBindings.
            this.pendingUpdates = 4;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts f_2Var = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includes = f_2Var;
        // layout_home_footer is included under the view at index 1, and its binding fills slot 2
        // of the five-slot array that mapBindings builds.
        f_2Var.setIncludes(1, new String[]{"layout_home_footer"}, new int[]{2}, new int[]{R.layout.layout_home_footer});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Views that have ids but no binding expressions fill slots 3 and 4, which the constructor
        // passes on as the compose header and the product list.
        sparseIntArray.put(R.id.compose_unit_header, 3);
        viewIds.put(R.id.rv_product, 4);
    }

    public FooterBinding2(androidx.databinding.DataBindingComponent f_2Var, View view) {
        // mapBindings walks the view tree once into a five-entry array using the include and id
        // tables above, then hands that array to the private constructor.
        this(f_2Var, view, androidx.databinding.ViewDataBinding.mapBindings(f_2Var, view, 5, includes, viewIds));
    }

    private FooterBinding2(androidx.databinding.DataBindingComponent f_2Var, View view, Object[] objArr) {
        super(f_2Var, view, (ConstraintLayout) objArr[0], (ComposeView) objArr[3], (ArtistCardBinding) objArr[2], (RecyclerView) objArr[4]);
        // Tags are cleared on the root and the footer container, and the header is registered with
        // setContainedBinding when present.
        this.root.setTag(null);
        androidx.databinding.ViewDataBinding n_2Var = this.header;
        if (n_2Var != null) {
            setContainedBinding(n_2Var);
        }
        FrameLayout frameLayout = (FrameLayout) objArr[1];
        this.footerContainer = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; a value with that id that isn't a ShowroomItem throws
        // ClassCastException.
        if (115 == variableId) {
            setState((ShowroomItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
