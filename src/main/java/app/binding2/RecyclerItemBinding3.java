/*
 * Binds a BundleViewModel to a header text and a bundle product RecyclerView. A tap on the header
 * sends a BundleMoreClick effect, carrying the bundle info and false, to the model's event
 * notifier. setViewModel sets dirty bit 0, which refreshes only the header text and its click
 * handler. invalidateAll sets bit 1, which refreshes the header and also adds the list's spacing
 * decoration and initializes the list.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.bundle.BundleViewModel;
import app.cart2.CartEffect;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class RecyclerItemBinding3 extends RecyclerListTitleBindingBase {

    public OnTitleClick itemHandler;

    // Bit 0: view model changed, bit 1: full rebind requested.
    public long mDirtyFlags;

    public static final class OnTitleClick implements Function0 {

        public BundleViewModel value;

        @Override
        public final Object invoke() {
            BundleViewModel model = this.value;
            // value must already have been set by a bind before the header is tapped.
            model.getEventNotifier().onEntityUpdated(new CartEffect.BundleEffect.BundleMoreClick(model.getBundleInfo(), false));
            return null;
        }
    }

    /**
     * Takes views that are already resolved; unlike the mapping constructor, it neither clears
     * tags nor schedules a bind.
     */
    public RecyclerItemBinding3(View view, AppCompatTextView view2, DataBindingComponent component, RecyclerView recyclerView) {
        super(view, view2, component, recyclerView);
    }

    /** The mapper's constructor: slot 0 is the root, 1 the title, 2 the bundle product list. */
    public RecyclerItemBinding3(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, null));
    }

    private RecyclerItemBinding3(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[1], component, (RecyclerView) bindings[2]);
        this.headerText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // mDirtyFlags starts at 0, so this call sets bit 1 and triggers the first full bind,
        // including the list setup.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BundleViewModel model = this.finalViewModel;
        long count = flags & 3L;
        OnTitleClick handler;
        CharSequence title;
        // With no model, both the title and the handler are null, which clears the header text and
        // passes a null handler.
        if (count != 0 && model != null) {
            handler = this.itemHandler;
            if (handler == null) {
                handler = new OnTitleClick();
                this.itemHandler = handler;
            }
            handler.value = model;
            title = model.getTitle();
        } else {
            handler = null;
            title = null;
        }
        // Only bit 1 runs the list setup, so binding a new model does not repeat it, while each
        // invalidateAll does. The spacing passed is the default_space_8 dimension in pixels.
        if ((flags & 2L) != 0) {
            RecyclerView list = this.recyclerView;
            float dimension = list.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.zero_space, list, dimension);
            ViewBindingsKt.initRecyclerView(this.recyclerView);
        }
        // Runs for either bit, so a full rebind also refreshes the header.
        if (count != 0) {
            TextBindingAdapter.setText(this.headerText, title);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.headerText, handler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fetching, Object threshold, int count) {
        return false;
    }

    @Override
    public final void setViewModel(BundleViewModel bundleViewModel) {
        this.finalViewModel = bundleViewModel;
        synchronized (this) {
            // Bit 0 alone skips the list setup and touches only the header.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((BundleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
