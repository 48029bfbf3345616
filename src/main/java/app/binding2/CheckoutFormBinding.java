/*
 * Abstract binding for a form screen. It holds a toolbar, a scroll view with form and summary
 * containers, an edit field with a clear icon, two lists, six text views, dividers and a submit
 * button. A subclass implements setViewModel for the CheckoutFormViewModel. The static inflate
 * builds the layout with the default binding component and leaves attaching the root to the
 * caller.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkoutform.CheckoutFormViewModel;

public abstract class CheckoutFormBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final ConstraintLayout formContainer;
    public final ConstraintLayout summaryContainer;
    public final RecyclerView extraList;
    public final RecyclerView itemList;
    public final AppCompatImageView clearIcon;
    public static final int defaultFlags = 0;
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    public CheckoutFormViewModel viewModel;
    public final AppCompatButton submitButton;
    public final View divider;
    public final AppCompatEditText inputField;
    public final LinearLayoutCompat optionsRow;
    public final View spacer;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView totalView;
    public final AppCompatTextView noteView;
    public final AppCompatTextView errorView;

    /**
     * The parameters arrive in a different order from the field declarations; for example, the
     * view right after the button becomes divider and the view right after the toolbar becomes
     * bottomDivider.
     */
    public CheckoutFormBinding(DataBindingComponent f_2Var, View view, AppCompatButton appCompatButton, View view2, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout2, View view3, RecyclerView recyclerView, RecyclerView recyclerView2, NestedScrollView nestedScrollView, Toolbar toolbar, View view4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        // Reserves 11 local field ids for observables the subclass may watch.
        super(f_2Var, view, 11);
        this.submitButton = appCompatButton;
        this.divider = view2;
        this.inputField = appCompatEditText;
        this.clearIcon = appCompatImageView;
        this.formContainer = constraintLayout;
        this.optionsRow = linearLayoutCompat;
        this.summaryContainer = constraintLayout2;
        this.spacer = view3;
        this.extraList = recyclerView;
        this.itemList = recyclerView2;
        this.scrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.bottomDivider = view4;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.priceView = appCompatTextView3;
        this.totalView = appCompatTextView4;
        this.noteView = appCompatTextView5;
        this.errorView = appCompatTextView6;
    }

    public abstract void setViewModel(CheckoutFormViewModel checkoutFormViewModel);

    /** Inflates activity_order_cancel_request, the order cancel request form. */
    public static CheckoutFormBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, no parent layout params are applied and the
        // caller must attach getRoot() itself; the result is cast to this type, so the layout's
        // generated binding has to extend CheckoutFormBinding.
        return ViewDataBinding.<CheckoutFormBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_order_cancel_request, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
