/*
 * Makes a see-more container clickable for a BundleSeeMoreItem: tapping it sends a BundleMoreClick
 * effect carrying the item's bundle info to the item's event notifier. setModel sets bit 1,
 * invalidateAll sets bit 2, and executeBindings reattaches the click handler when either bit is
 * set. The handler object is created once and reused, with its model updated on each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import bundle.BundleSeeMoreItem;
import app.cart2.CartEffect;
import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;

public final class SeeMoreBinding3 extends SeeMoreBindingBase {
    public static final SparseIntArray rawBindings = new SparseIntArray();
    public SeeMoreBinding3.SeeMoreClickHandler clickHandler;
    public long dirtyFlags = -1L;
    public final ConstraintLayout seeMoreContainer;

    static {
        // The image and text views are found by id into slots 1 and 2, but this class keeps only
        // the container at slot 0.
        rawBindings.put(R.id.iv_see_more, 1);
        rawBindings.put(R.id.tv_see_more, 2);
    }

    public SeeMoreBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, rawBindings));
    }

    private SeeMoreBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: this binding never registers an observable.
        super(bindingComponent, root, 0);
        this.seeMoreContainer = (ConstraintLayout)bindings[0];
        this.seeMoreContainer.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 so the first pass attaches a listener, null until a model is set.
        this.invalidateAll();
    }

    @Override
    public final void setModel(BundleSeeMoreItem Model) {
        this.model = Model;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BundleSeeMoreItem model = this.model;
        long modelDirty = dirtyFlags & 3L;
        SeeMoreBinding3.SeeMoreClickHandler handler;
        // A null model leaves handler null, and null is then passed as the container's listener.
        if (modelDirty != 0L && model != null) {
            handler = this.clickHandler;
            if (handler == null) {
                handler = new SeeMoreBinding3.SeeMoreClickHandler();
                this.clickHandler = handler;
            }

            // The handler holds the latest model, so a tap reports the item bound last.
            handler.model = model;
        } else {
            handler = null;
        }

        if (modelDirty != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.seeMoreContainer, handler);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object variableId, int childBindingId) {
        return false;
    }

    public static final class SeeMoreClickHandler implements Function0 {
        public BundleSeeMoreItem model;

        @Override
        public final Object invoke() {
            BundleSeeMoreItem viewModel = this.model;
            // Bundle info is read from the model when the tap happens, and true is passed as the
            // effect's second argument every time.
            viewModel.getEventNotifier().onEntityUpdated(new CartEffect.BundleEffect.BundleMoreClick(viewModel.getBundleInfo(), true));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the cast throws ClassCastException for a value of another type.
        if (115 == variableId) {
            setModel((BundleSeeMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
