/*
 * Binds a SizedView to a "show more" tile: the container's width is taken from the model, and a
 * tap on the container calls the model's onRelease. setPriceModel sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings does its work only when either bit is set, and it
 * reuses one click action across binds.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import view.sized.SizedView;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;

public final class ShowMoreBinding2 extends ItemPriceBinding {
    /**
     * Gives the untagged iv_showMore and tv_showMore views slots 1 and 2 of the 3-entry array;
     * only slot 0, the container, is kept as a field.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout container;
    /**
     * Bits: 1 = priceModel set, 2 = invalidateAll.
     */
    public long dirtyFlags;
    public ShowMoreClickAction mShowMoreActionKtKotlinFunction0Object;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_showMore, 1);
        sparseIntArray.put(R.id.tv_showMore, 2);
    }

    /**
     * No observable fields are registered (0 is passed to the superclass), so this always returns
     * false.
     */
    @Override
    public final boolean onFieldChange(int i11, Object obj, int i12) {
        return false;
    }

    /**
     * Stores the model, sets bit 1, notifies variable id 115 and schedules a rebind.
     */
    @Override
    public final void setPriceModel(SizedView sizedView) {
        this.priceModel = sizedView;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * With a null model the width falls back to 0 and the click listener is cleared. For example,
     * a model whose getWidth() returns 120 leads to setWidth(container, 120).
     */
    @Override
    public final void executeBindings() {
        long j12;
        ShowMoreClickAction showMoreClickAction;
        synchronized (this) {
            j12 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SizedView sizedView = this.priceModel;
        long j13 = j12 & 3;
        int i12 = 0;
        ShowMoreClickAction showMoreClickAction2 = null;
        if (j13 != 0) {
            if (sizedView != null) {
                // The action is created once and afterwards only repointed at the current model,
                // which happens before it is attached below.
                ShowMoreClickAction showMoreClickAction3 = this.mShowMoreActionKtKotlinFunction0Object;
                if (showMoreClickAction3 == null) {
                    showMoreClickAction = new ShowMoreClickAction();
                    this.mShowMoreActionKtKotlinFunction0Object = showMoreClickAction;
                } else {
                    showMoreClickAction = showMoreClickAction3;
                }
                showMoreClickAction.item = sizedView;
                showMoreClickAction2 = showMoreClickAction;
            }
            if (sizedView != null) {
                i12 = sizedView.getWidth();
            }
        }
        if (j13 != 0) {
            ViewBindingsKt.setWidth(this.container, i12);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, showMoreClickAction2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z11;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z11 = true;
            } else {
                z11 = false;
            }
        }
        return z11;
    }

    /**
     * Sets bit 2 alone, which mask 3 matches, so the next bind applies the width and listener
     * again.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public ShowMoreBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, viewIds));
    }

    /**
     * The -1 written here is overwritten by invalidateAll, which leaves bit 2 and schedules the
     * first bind.
     */
    private ShowMoreBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Tap handler that forwards to onRelease() on the SizedView that executeBindings assigned.
     */
    public static final class ShowMoreClickAction implements Function0 {
        public SizedView item;

        @Override
        public final Object invoke() {
            this.item.onRelease();
            return null;
        }
    }

    /**
     * Id 115 routes to setPriceModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setPriceModel((SizedView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
