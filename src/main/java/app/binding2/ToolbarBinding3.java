/*
 * Abstract binding for a coupon list screen: an app bar inside a coordinator layout, a toolbar
 * layout with title and action button, a ComposeView, a RecyclerView and an included
 * EmptyBinding2, with setItem taking a CouponListViewModel. Its inflate builds the
 * CouponListBinding3 implementation and adds the root to a parent only when asked.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import coupon.CouponListViewModel;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    public static final int includeIndex = 0;
    public final AppBarLayout appBar;
    public final AppCompatButton actionButton;
    public final ComposeView composeView;
    public final CoordinatorLayout coordinator;
    public final EmptyBinding2 headerBinding;
    public CouponListViewModel item;
    public final LinearLayout layout;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat toolbarLayout;
    public final TextView titleView;

    public abstract void setItem(CouponListViewModel couponListViewModel);

    public ToolbarBinding3(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, AppCompatButton appCompatButton, ComposeView composeView2, CoordinatorLayout coordinatorLayout, LinearLayoutCompat linearLayoutCompat, LinearLayout linearLayout, EmptyBinding2 emptyBinding2, RecyclerView recyclerView2, TextView textView) {
        // Seven local field slots are reserved for observable registration.
        super(bindingComponent, root, 7);
        this.appBar = appBarLayout;
        this.actionButton = appCompatButton;
        this.composeView = composeView2;
        this.coordinator = coordinatorLayout;
        this.toolbarLayout = linearLayoutCompat;
        this.layout = linearLayout;
        this.headerBinding = emptyBinding2;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
    }

    /** Inflates fragment_my_coupon into its CouponListBinding3 implementation, attaching the root to the parent when asked. */
    public static ToolbarBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still gives root layout params from parent
        // without adding it; the add is done below, and only on request. If attachToParent is
        // true, parent must not be null, or addView throws a NullPointerException.
        android.view.View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_my_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CouponListBinding3(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
