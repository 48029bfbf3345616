/*
 * Binds a SearchWordItem to a header with an icon and a text: the text shows the item's displayed
 * word, and tapping the icon sends ProductAction.IconClicked to the item's action. setModel sets
 * bit 1, invalidateAll sets bit 2, and executeBindings reapplies both the listener and the text
 * when either bit is set. One HeaderClickHandler is created on the first pass with a model and
 * then reused, with only its model swapped.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.search.state.ProductAction;
import app.word.SearchWordItem;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ProductHeaderBinding extends ImageTextBinding15 {
    public static final SparseIntArray rawBindings = new SparseIntArray();
    public ProductHeaderBinding.HeaderClickHandler headerHandler;
    public long dirtyFlags = -1L;

    static {
        // tv_header2 is looked up by id into slot 3 of the four mapped views; this class keeps no
        // field for it.
        rawBindings.put(R.id.tv_header2, 3);
    }

    public ProductHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, rawBindings));
    }

    private ProductHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views 1 and 2 go to the base constructor; icon and text, whose tags are cleared below,
        // are base fields.
        super(root, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2], bindingComponent);
        this.icon.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.text.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 so the first pass runs even before a model is set.
        this.invalidateAll();
    }

    @Override
    public final void setModel(SearchWordItem Model) {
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

        SearchWordItem model = this.model;
        // 3 = bit 1 (model) or bit 2 (full refresh).
        long modelDirty = dirtyFlags & 3L;
        String itemTitle;
        ProductHeaderBinding.HeaderClickHandler handler;
        // A null model yields a null handler and null text, which are still passed on below
        // whenever the mask matches.
        if (modelDirty != 0L && model != null) {
            itemTitle = model.getDisplayedWord();
            handler = this.headerHandler;
            if (handler == null) {
                handler = new ProductHeaderBinding.HeaderClickHandler();
                this.headerHandler = handler;
            }

            // The handler holds the latest model, so a later tap reports to whichever item was
            // bound last.
            handler.model = model;
        } else {
            itemTitle = null;
            handler = null;
        }

        if (modelDirty != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.icon, handler);
            TextBindingAdapter.setText(this.text, itemTitle);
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
        // No observables are registered, so field changes never dirty this binding.
        return false;
    }

    public static final class HeaderClickHandler implements Function0 {
        public SearchWordItem model;

        @Override
        public final Object invoke() {
            // The event goes to whatever getAction returns at tap time, not at binding time.
            this.model.getAction().onEntityUpdated(ProductAction.IconClicked.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; the cast throws ClassCastException for a value of another type.
        if (115 == variableId) {
            setModel((SearchWordItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
