/*
 * Binds a filter panel to a FilterListPresenter: the presenter's selection flag enables the root
 * and picks the subtitle color and icon tint, and three click targets call the presenter.
 * setViewModel and changes to the selection observable set bits in pendingUpdates, which
 * executeBindings takes and clears under a lock. Bit 1 marks a selection change, bit 2 a new
 * presenter and bit 4 a full invalidation.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.presenter.FilterListPresenter;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import recommendation.engraving.SurveyAnswerState;

public final class ProductDetailBinding5 extends ItemBaseBinding2 {
    public static final SparseIntArray viewIds;
    public FirstAction firstActionHandler;
    public SecondAction secondActionHandler;
    /**
     * Starts at 0, so nothing is pending until setViewModel, a selection change or invalidateAll
     * adds bits.
     */
    public long pendingUpdates;

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Field 0 is the selection ObservableBoolean registered in executeBindings; any other
        // field id returns false.
        return onChangeViewModelAllSelectedFlags((ObservableBoolean) obj, i2);
    }

    @Override // app.binding2.ItemBaseBinding2
    public final void setViewModel(FilterListPresenter filterListPresenter) {
        this.viewModel = filterListPresenter;
        synchronized (this) {
            // Bit 2 rebuilds the click handlers and re-reads the selection; 115 matches the id
            // that setVariable accepts.
            this.pendingUpdates |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long flags;
        boolean invoke = false;
        ObservableBoolean allSelected = null;
        int colorFromResource;
        int colorFromResource2;
        FirstAction firstAction;
        Function0<kotlin.Unit> function0;
        SecondAction secondAction;
        synchronized (this) {
            flags = this.pendingUpdates;
            this.pendingUpdates = 0L;
        }
        FilterListPresenter filterListPresenter = this.viewModel;
        // Mask 7 covers all three bits, so any change re-reads the selection state and recomputes
        // the colors.
        long dirtyFlags = flags & 7;
        if (dirtyFlags != 0) {
            // Handlers need bit 2 or 4 plus a non-null presenter. A selection change alone (bit 1)
            // leaves them null, but they are only applied under mask 6, which bit 1 doesn't reach.
            if ((flags & 6) == 0 || filterListPresenter == null) {
                firstAction = null;
                function0 = null;
                secondAction = null;
            } else {
                FirstAction firstAction2 = this.firstActionHandler;
                if (firstAction2 == null) {
                    firstAction2 = new FirstAction();
                    this.firstActionHandler = firstAction2;
                }
                firstAction2.value = filterListPresenter;
                firstAction = firstAction2;
                // The presenter's onComplete function is used as it is for the divider, with no
                // wrapper class.
                Function0<kotlin.Unit> function02 = filterListPresenter.onComplete;
                SecondAction secondAction2 = this.secondActionHandler;
                if (secondAction2 == null) {
                    secondAction2 = new SecondAction();
                    this.secondActionHandler = secondAction2;
                }
                secondAction2.value = filterListPresenter;
                secondAction = secondAction2;
                function0 = function02;
            }
            SurveyAnswerState allSelectedState = filterListPresenter != null ? filterListPresenter.allSelectedFlags : null; // the presenter's selection flags
            if (allSelectedState != null) {
                allSelected = allSelectedState.first; // set while any filter is selected
            }
            // Registering on every dirty pass moves the observer to the current presenter's flag,
            // or to none when that flag is null; later changes come back through onFieldChange as
            // bit 1.
            updateRegistration(0, allSelected);
            if (allSelected != null) {
                invoke = allSelected.get();
            }
            if (dirtyFlags != 0) {
                flags |= invoke ? 80L : 40L;
            }
            // Example: when selected, both the text and the tint use gray_scale01; when
            // unselected, or with no presenter, both use color_4d333333.
            colorFromResource = invoke ? androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleText, R.color.gray_scale01) : androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleText, R.color.color_4d333333);
            colorFromResource2 = invoke ? androidx.databinding.ViewDataBinding.getColorFromResource(this.icon, R.color.gray_scale01) : androidx.databinding.ViewDataBinding.getColorFromResource(this.icon, R.color.color_4d333333);
        } else {
            colorFromResource = 0;
            colorFromResource2 = 0;
            firstAction = null;
            function0 = null;
            secondAction = null;
        }
        if ((flags & 7) != 0) {
            // The root is disabled whenever the flag is false or missing.
            this.root.setEnabled(invoke);
            this.subtitleText.setTextColor(colorFromResource);
            // Background tint lists need API 21, so older devices leave the icon's tint unchanged.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setBackgroundTintList(ColorStateList.valueOf(colorFromResource2));
            }
        }
        if ((flags & 6) != 0) {
            // root calls selectDefaults, divider runs onComplete and titleText calls
            // fetchProducts, each with a delay of 0; a null presenter gives null handlers.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, secondAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.divider, function0);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, firstAction);
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own bits count.
            return this.pendingUpdates != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both mask 7 and mask 6, so every view is rebound.
            this.pendingUpdates = 4L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelAllSelectedFlags(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingUpdates |= 1;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Maps id-only views to slots 6 to 10; there is no include table.
        sparseIntArray.put(R.id.fl_handler, 6);
        viewIds.put(R.id.handlerImage, 7);
        viewIds.put(R.id.rv_filter, 8);
        viewIds.put(R.id.v_border, 9);
        viewIds.put(R.id.cl_cta, 10);
    }

    public ProductDetailBinding5(androidx.databinding.DataBindingComponent f_2Var, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, View view2, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view3) {
        // The views arrive already resolved and are passed unchanged to ItemBaseBinding2.
        super(f_2Var, view, constraintLayout, frameLayout, view2, appCompatImageView, linearLayoutCompat, recyclerView, appCompatTextView, appCompatTextView2, view3);
    }

    /**
     * executeBindings fills value before attaching this action, and only for a non-null presenter.
     */
    public static final class FirstAction implements Function0 {
        public FilterListPresenter value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            this.value.fetchProducts();
            return null;
        }
    }

    public static final class SecondAction implements Function0 {
        public FilterListPresenter value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            this.value.selectDefaults();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; other ids return false and leave the presenter as it is.
        if (115 == variableId) {
            setViewModel((FilterListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
