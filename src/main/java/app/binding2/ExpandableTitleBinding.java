/*
 * Binds a collapsible summary header to a SummaryInfo. Tapping the title row flips the expanded
 * flag and emits a reset action; the binding then shows or hides the expandable part and rotates
 * the arrow. It registers four observables, expanded, discount, title and discountRate, under
 * local ids 0 to 3, and onFieldChange turns each into dirty bit 1, 2, 4 or 8. setSummary sets bit
 * 16 and invalidateAll sets bit 32, and executeBindings updates only the views whose masks those
 * bits hit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.order.CouponAction;
import clicks.ClickHandler;
import kr.zalnobex.me.idus.R;
import summary.SummaryInfo;
import textutils.TextBindingAdapter;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;

public final class ExpandableTitleBinding extends SummaryBinding2 implements ClickHandler.Listener {
    /**
     * Maps a layout id to the index mapBindings should store its view under; only the title row is
     * listed, at index 6.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    /**
     * Starts with all bits set (-1); the constructor's invalidateAll then replaces that with 32.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat titleLayout;
    public final ClickHandler clickListener;
    /*
     * The base's views under the names this layout's expressions use: the title, the part shown while expanded, the
     * arrow, the discount and the discount rate (GUESS: the discount amount in the base's price view, the rate in its
     * count view).
     */
    public final AppCompatTextView centerTitle;
    public final LinearLayoutCompat centerTitle2;
    public final AppCompatImageView rightImage;
    public final AppCompatTextView tvDiscount;
    public final AppCompatTextView tvDiscountRateNumber;

    static {
        sparseIds.put(R.id.titleLayout, 6);
    }

    public ExpandableTitleBinding(DataBindingComponent f_2Var, View view) {
        // mapBindings walks the view tree into 7 slots: t[0] becomes the title row and t[1] to
        // t[5] go to the base class.
        this(f_2Var, view, ViewDataBinding.mapBindings(f_2Var, view, 7, null, sparseIds));
    }

    private ExpandableTitleBinding(DataBindingComponent f_2Var, View view, Object[] t) {
        super(f_2Var, view, (AppCompatTextView) t[4], (LinearLayoutCompat) t[3], (AppCompatTextView) t[5], (AppCompatTextView) t[1], (AppCompatImageView) t[2]);
        this.centerTitle = this.titleView;
        this.centerTitle2 = this.tagLayout;
        this.rightImage = this.iconView;
        this.tvDiscount = this.priceView;
        this.tvDiscountRateNumber = this.countView;
        // Once the views are found, the tags the layout set for mapBindings are cleared.
        this.centerTitle.setTag(null);
        this.centerTitle2.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) t[0];
        this.titleLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvDiscountRateNumber.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(view);
        // One ClickHandler with id 1 serves the title row, and its clicks arrive in onClick.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only property id 0, meaning the whole value changed, marks bit 4 (title) and returns true;
     * other ids are ignored.
     */
    public final boolean onFlagDirtyA(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles the discount observable (local id 1) and sets bit 2 only for property id 0.
     */
    public final boolean onFlagDirtyB(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles the expanded observable (local id 0) and sets bit 1 only for property id 0.
     */
    public final boolean onFlagDirtyC(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(int i) {
        // With a null summary the tap does nothing. Flipping expanded fires its callback, which
        // reaches onFieldChange with id 0, sets bit 1 and schedules the visibility and rotation
        // update.
        SummaryInfo summaryInfo = this.summary;
        if (summaryInfo != null) {
            ObservableBoolean observableBoolean = summaryInfo.expanded;
            observableBoolean.set(!observableBoolean.get());
            // The reset action is emitted after the toggle, so anything reacting to it already
            // sees the new expanded value.
            summaryInfo.events.emit(CouponAction.ResetAction.INSTANCE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 lies in every mask executeBindings tests, so all views are rebound and the click
            // listener is attached.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local ids 0 to 3 match the updateRegistration calls in executeBindings: expanded,
        // discount, title and discountRate.
        if (i == 0) {
            return onFlagDirtyC(i2);
        }
        if (i == 1) {
            return onFlagDirtyB(i2);
        }
        if (i == 2) {
            return onFlagDirtyA(i2);
        }
        if (i == 3 && i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setSummary(SummaryInfo summaryInfo) {
        this.summary = summaryInfo;
        synchronized (this) {
            // Bit 16 lies in each value mask (49, 50, 52, 56), so a new summary re-registers and
            // rereads all four observables.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SummaryInfo summaryInfo = this.summary;
        boolean z = false;
        float f = 0.0f;
        String str4 = null;
        String str;
        String str2;
        float f1;
        // 63 covers every bit, so a pass with nothing dirty keeps all defaults and touches no
        // view.
        if ((63 & j) != 0) {
            long j1 = j & 49;
            float f2;
            if (j1 != 0) {
                ObservableBoolean observableBoolean = summaryInfo != null ? summaryInfo.expanded : null;
                // updateRegistration moves local id 0 to the new observable, or drops it when that
                // is null, so changes to a replaced summary stop arriving.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    z = observableBoolean.get();
                }
                if (j1 != 0) {
                    j = z ? j | 640 : j | 320;
                }
                // rotate the arrow between 0 and 180 degrees depending on the expanded state
                float f3 = z ? 180.0f : 0.0f;
                if (!z) {
                    f = 180.0f;
                }
                // Example: expanded true ends with f 0 and f1 180, so animateRotation gets (0,
                // 180); collapsed ends with f 180 and f1 0, giving (180, 0).
                f2 = f;
                f = f3;
            } else {
                f2 = 0.0f;
            }
            if ((j & 50) != 0) {
                ObservableField<String> observableField = summaryInfo != null ? summaryInfo.discount : null;
                updateRegistration(1, observableField);
                str = observableField != null ? observableField.get() : null;
            } else {
                str = null;
            }
            if ((j & 52) != 0) {
                ObservableField<String> observableField2 = summaryInfo != null ? summaryInfo.title : null;
                updateRegistration(2, observableField2);
                str2 = observableField2 != null ? observableField2.get() : null;
            } else {
                str2 = null;
            }
            if ((j & 56) != 0) {
                ObservableField<String> observableField3 = summaryInfo != null ? summaryInfo.discountRate : null;
                updateRegistration(3, observableField3);
                // A null summary or a null observable leaves the text null, and that null is
                // passed to TextBindingAdapter as it is.
                if (observableField3 != null) {
                    str4 = observableField3.get();
                }
            }
            f1 = f;
            f = f2;
        } else {
            f1 = 0.0f;
            str4 = null;
            str = null;
            str2 = null;
        }
        if ((j & 52) != 0) {
            TextBindingAdapter.setText(this.centerTitle, str2);
        }
        if ((49 & j) != 0) {
            // Visibility and rotation share mask 49, so they change together on an expanded
            // change, a new summary or a full rebind.
            ViewBindingsKt.bindVisibility(this.centerTitle2, z);
            RotationAnimatorKt.animateRotation(this.rightImage, f, f1);
        }
        if ((j & 32) != 0) {
            // The listener is attached only on a full rebind (bit 32), because the handler object
            // never changes.
            this.titleLayout.setOnClickListener(this.clickListener);
        }
        if ((50 & j) != 0) {
            TextBindingAdapter.setText(this.tvDiscount, str);
        }
        if ((j & 56) != 0) {
            TextBindingAdapter.setText(this.tvDiscountRateNumber, str4);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id setSummary notifies; any other id returns false.
        if (115 == variableId) {
            setSummary((SummaryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
