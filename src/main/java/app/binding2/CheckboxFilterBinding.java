package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.review.item.ReviewItem;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import survey.move.SurveyItemAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

/**
 * A review image with a selectable checkbox. Bit 1 marks a change in the observed selected flag,
 * bit 2 a new item and bit 4 a full rebind. Bits 8 and 16 record the selected branch locally.
 */
public final class CheckboxFilterBinding extends AbstractImageButtonBinding {
    /**
     * Reused across rebinds so the click listeners keep the same instance. Only its item is
     * swapped.
     */
    public CheckboxClickAction mCallbackKotlinFunction0Function;
    public long mDirtyFlags = -1L;
    public final View checkboxView;

    public CheckboxFilterBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private CheckboxFilterBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Binding index 3 is the button, 1 the icon, 2 the checkbox overlay and 0 the root.
        super(dataBindingComponent, view, (AppCompatImageButton) bindings[3], (AppCompatImageView) bindings[1]);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.checkboxView = (View) bindings[2];
        this.checkboxView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(ReviewItem reviewItem) {
        this.item = reviewItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReviewItem reviewItem = this.item;
        long itemFlags = dirtyFlags & 7;
        boolean selected = false;
        ObservableBoolean observableBoolean = null;
        Drawable drawable = null;
        CheckboxClickAction checkboxClickAction;
        String imageUrl;
        if (itemFlags != 0) {
            // The image and the click action are refreshed only for a new item or a full rebind. A
            // change to the selected flag alone keeps them.
            if ((dirtyFlags & 6) != 0 && reviewItem != null) {
                imageUrl = reviewItem.getSubtitle();
                checkboxClickAction = this.mCallbackKotlinFunction0Function;
                if (checkboxClickAction == null) {
                    checkboxClickAction = new CheckboxClickAction();
                    this.mCallbackKotlinFunction0Function = checkboxClickAction;
                }
                checkboxClickAction.item = reviewItem;
            } else {
                imageUrl = null;
                checkboxClickAction = null;
            }
            if (reviewItem != null) {
                observableBoolean = reviewItem.getSelected();
            }
            // Re-registers slot 0 to the current item's selected flag, so toggling it sets bit 1
            // and triggers a rebind. A null item unregisters it.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                selected = observableBoolean.get();
            }
            if (itemFlags != 0) {
                // These bits are set only on the local copy, so they never reach mDirtyFlags.
                dirtyFlags |= selected ? 16 : 8;
            }
            // The drawable follows the selected value. It is unselected when the item or the flag
            // is null.
            drawable = DrawableUtils.getDrawable(this.actionButton.getContext(),
                    selected ? R.drawable.ic_checkbox_selected_filter : R.drawable.ic_checkbox_unselected_filter);
        } else {
            checkboxClickAction = null;
            imageUrl = null;
        }
        if ((7 & dirtyFlags) != 0) {
            this.actionButton.setImageDrawable(drawable);
            ViewBindingsKt.bindVisibility(this.checkboxView, selected);
        }
        if ((dirtyFlags & 6) != 0) {
            // Both the button and the image send the same item-click event with no throttle delay.
            // A null action is passed when the item is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.actionButton, checkboxClickAction);
            AppCompatImageView appCompatImageView = this.iconView;
            ViewBindingsKt.loadRoundedImage(appCompatImageView, imageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, checkboxClickAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    // Forwards a click on the checkbox or the image to the item's event handler.
    public static final class CheckboxClickAction implements Function0 {
        public ReviewItem item;

        @Override
        public final Object invoke() {
            ReviewItem reviewItem = this.item;
            // Assumes item is set. invoke before the first bind with an item would dereference
            // null.
            reviewItem.getImageInfo().onEntityUpdated(new SurveyItemAction.ItemClick(reviewItem));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ReviewItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
