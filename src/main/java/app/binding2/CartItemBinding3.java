/*
 * Concrete binding that shows the user's image and makes the title clickable, driven by a
 * MyInfoMenuViewModel. Changes are tracked in a dirty-flag bitmask: setModel, the observed image
 * URL field and invalidateAll each set their own bit and request a rebind. executeBindings later
 * reads and clears the mask under the lock and refreshes only the affected views. Title clicks go
 * through a ClickHandler back into onClick, which forwards to the model.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import actions.Action;
import callback.ClickHandler;
import drawables.DrawableUtils;
import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;
import myinfo.menu.MyInfoMenuViewModel;
import myinformation.MyInformationState;
import app.model.ViewBindingsKt;

public final class CartItemBinding3 extends CategoryTabsBinding implements ClickHandler.ClickListener {

    /**
     * Bit 0x1 means the observed image URL changed, 0x2 a new model and 0x4 a full refresh; the -1
     * start value is replaced when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler mcallback44;

    public CartItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three tagged views under root into an array, in the order the
        // private constructor casts them: layout, image, title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CartItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.root.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        // setRootTag marks root as belonging to this binding so DataBindingUtil can find the
        // binding from the view later.
        this.setRootTag(root);
        // Source id 1 comes back to onClick, which ignores it because only the title is clickable.
        this.mcallback44 = new ClickHandler(this, 1);
        // Must come after the callback is created: the first executeBindings sees bit 0x4 and
        // installs mcallback44 on the title.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops other pending bits; 0x4 alone still reloads the
            // image because that test masks with 0x7.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the image URL ObservableField registered in executeBindings; fieldId 0
        // is the whole-object change id, which sets bit 0x1 and returns true so a rebind is
        // scheduled.
        if (localFieldId == 0) {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setModel(final MyInfoMenuViewModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // 115 is the variable id that setVariable maps back to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during binding set fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        final MyInfoMenuViewModel model = this.model;
        // Any of the three bits reloads the image. For example, after setModel the flags are 0x2,
        // and 0x2 & 0x7 = 2, so the image reloads while the 0x4 listener branch is skipped.
        final long modelDirty = dirtyFlags & 0x7L;
        String url = null;
        if (modelDirty != 0) {
            MyInformationState state;
            if (model != null) {
                state = model.getMenuState();
            } else {
                // A null model or state leaves imageUrlField null, which unregisters slot 0 and
                // loads a null URL.
                state = null;
            }
            ObservableField imageUrlField;
            if (state != null) {
                imageUrlField = state.getUserImageUrl();
            } else {
                imageUrlField = null;
            }
            // Registering on every pass moves observation to the current state's field whenever
            // the model changes.
            this.updateRegistration(0, imageUrlField);
            if (imageUrlField != null) {
                url = (String) imageUrlField.get();
            }
        }
        if (modelDirty != 0) {
            final AppCompatImageView boundView1 = this.imageView;
            // The login placeholder drawable is passed for both drawable arguments, so it appears
            // whichever of them loadImage uses.
            ViewBindingsKt.loadImage(boundView1, url, null, DrawableUtils.getDrawable(boundView1.getContext(), R.drawable.ic_emptyimg_login),
                    DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_emptyimg_login), false);
        }
        // The listener is only set on a full refresh because mcallback44 never changes.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.titleView.setOnClickListener(this.mcallback44);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Reads the current model at click time; with no model set, the click does nothing.
        final BaseEventViewModel model = this.model;
        if (model != null) {
            model.onEntityAdded(Action.ClickTarget.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((MyInfoMenuViewModel) variable);
        } else {
            // Any other variable id returns false, telling the caller this binding does not own
            // that variable.
            variableSet = false;
        }
        return variableSet;
    }
}
