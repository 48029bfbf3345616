/*
 * Binds a TitleAndDescription to a title view and a description view. setTitleAndDescription sets
 * bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock and,
 * when either bit is set, writes both strings together. No observables are watched, so later edits
 * to the same object show only after it is set again or the binding is invalidated.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.api.model.product.TitleAndDescription;
import textutils.TextBindingAdapter;

public final class ProductTitleBinding extends AbstractTitleDescriptionBinding {
    /**
     * Bits: 0x1 variable set, 0x2 full invalidate. It starts at zero and the constructor does not
     * invalidate, so nothing binds until one of those calls runs.
     */
    public long dirtyFlags;
    public ProductTitleBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView descriptionView) {
        super(bindingComponent, root, titleView
            ,descriptionView
        );
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setTitleAndDescription(TitleAndDescription TitleAndDescription) {
        this.mTitleAndDescription = TitleAndDescription;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one object even if the variable is
        // replaced meanwhile.
        TitleAndDescription titleAndDescription = this.mTitleAndDescription;
        java.lang.String titleAndDescriptionTitle = null;
        java.lang.String titleAndDescriptionDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null object leaves both strings null, and both are still passed on below.
                if (titleAndDescription != null) {
                    titleAndDescriptionTitle = titleAndDescription.getTitle();
                    titleAndDescriptionDesc = titleAndDescription.getDesc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The title is written to titleView and the description to descriptionView. The
            // pairing goes by the code as written.
            TextBindingAdapter.setText(this.titleView, titleAndDescriptionTitle);
            TextBindingAdapter.setText(this.descriptionView, titleAndDescriptionDesc);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 58 is the same id that setTitleAndDescription reports through notifyPropertyChanged;
        // other ids return false.
        if (58 == variableId) {
            setTitleAndDescription((TitleAndDescription) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
