/*
 * Binds a single button that opens comments for a product. The click goes through a ClickHandler
 * built with this binding as its listener. onClick reads the current model when the click happens
 * and posts an OpenCommentEvent with the product and artist uuids. executeBindings only attaches
 * that handler, because no model value is ever written to a view.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.ui.productdetail.CommentButtonItemViewModel;
import app.ui.productdetail.DetailEvent;

public final class ItemButtonBinding2 extends ButtonBinding9 implements ClickHandler.ClickListener {

    /**
     * Bit 1 marks a new model and bit 2 a full rebind.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler clickListener;

    public ItemButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the container at 0 and the button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[0]);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll so the listener exists when the first full rebind attaches
        // it.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setModel(CommentButtonItemViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 1 alone changes no view; a new model still takes effect because onClick reads
            // this.model at click time.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick(int flag) {
        CommentButtonItemViewModel model = this.model;
        if (model != null) {
            model.getEventNotifier().onEntityUpdated(new DetailEvent.OpenCommentEvent(model.getProductUuid(), model.getArtistUuid()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // the click listener is only attached on a full rebind
        boolean fullRebind = (dirtyFlag & 2L) != 0L;

        if (fullRebind) {
            this.actionButton.setOnClickListener(this.clickListener);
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
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((CommentButtonItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
