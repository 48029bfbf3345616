/*
 * Binds a LabeledItem to a product-code row. executeBindings copies the model's subtitle into
 * priceText and its title into primaryText, and attaches three ClickHandler instances whose ids
 * come back through onClick. setModel and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, then updates only what the
 * bits call for. onClick turns each tap into a ScreenAction passed to the model's
 * getBadge().onEntityUpdated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.model.LabeledItem;

import callback.ClickHandler;

import kr.zalnobex.me.idus.R;

import screen.ScreenAction;

import textutils.TextBindingAdapter;

public final class ProductCodeBinding extends AbstractLabelBinding implements ClickHandler.ClickListener {
    /**
     * Gives the layout id cl_code slot 6, so mapBindings fills that slot even though
     * executeBindings never uses it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickHandler codeClickListener;
    /**
     * Bit 1 means the model changed, and bit 2 means a full rebind that also attaches the click
     * listeners. The -1 start value is replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler infoClickListener;
    public final AppCompatTextView priceText;
    public final ClickHandler reviewClickListener;

    static {
        sViewsWithIds.put(R.id.cl_code, 6);
    }

    public ProductCodeBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree and returns 7 slots, which the private constructor reads
        // by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their binding position
    private ProductCodeBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, (AppCompatImageButton) views[2], (ConstraintLayout) views[4], (AppCompatTextView) views[1], (AppCompatTextView) views[3]);
        // Clears the tags that mapBindings used to find these views, so they are not matched
        // again.
        this.button.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.priceText = (AppCompatTextView) views[5];
        this.priceText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.setRootTag(view);
        // Listener ids 1 to 3 are what onClick receives: executeBindings attaches 1 to button, 2
        // to secondaryText and 3 to container.
        this.infoClickListener = new ClickHandler(this, 2);
        this.reviewClickListener = new ClickHandler(this, 3);
        this.codeClickListener = new ClickHandler(this, 1);
        // Sets bit 2, so the first executeBindings pass both fills the text and attaches the
        // listeners.
        this.invalidateAll();
    }

    @Override
    public final void setModel(LabeledItem model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 1 refreshes the text but does not re-attach listeners; listeners are only
            // attached on a pass that follows invalidateAll.
            this.dirtyFlags |= 1L;
        }

        // 115 is the id that setVariable routes to this setter.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick(int listenerId) {
        // Each branch reads mModel at click time and does nothing when it is null. Id 1 sends
        // Navigate with the caption, 2 sends ShowMessage with the title, and 3 sends Dismiss.
        if(listenerId != 1) {
            if(listenerId != 2) {
                if(listenerId == 3) {
                    LabeledItem model = this.mModel;
                    if(model != null) {
                        model.getBadge().onEntityUpdated(new ScreenAction.Dismiss());
                        return;
                    }
                }
            }
            else {
                LabeledItem model = this.mModel;
                if(model != null) {
                    model.getBadge().onEntityUpdated(new ScreenAction.ShowMessage(model.getTitle()));
                    return;
                }
            }
        }
        else {
            LabeledItem model = this.mModel;
            if(model != null) {
                model.getBadge().onEntityUpdated(new ScreenAction.Navigate(model.getCaption()));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LabeledItem model = this.mModel;
        // Mask 3 covers both bits, so the text is refreshed after setModel and after
        // invalidateAll. With a null model, both texts are set to null.
        long modelDirty = 3L & dirty;
        String subtitle;
        String title;
        if(modelDirty != 0L && model != null) {
            subtitle = model.getSubtitle();
            title = model.getTitle();
        }
        else {
            subtitle = null;
            title = null;
        }

        if((dirty & 2L) != 0L) {
            this.button.setOnClickListener(this.codeClickListener);
            this.container.setOnClickListener(this.reviewClickListener);
            this.secondaryText.setOnClickListener(this.infoClickListener);
        }

        if(modelDirty != 0L) {
            TextBindingAdapter.setText(this.priceText, subtitle);
            TextBindingAdapter.setText(this.primaryText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, which means a rebind is pending.
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; the text still refreshes
            // because mask 3 fires on bit 2 alone.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so no observable change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // binding.
        if (115 == variableId) {
            setModel((LabeledItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
