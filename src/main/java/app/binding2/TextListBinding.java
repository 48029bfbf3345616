package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import couponlist.CouponCategoryList;

/**
 * Pairs a title view with a RecyclerView for a CouponCategoryList. Note the constructor takes the
 * view first and the binding component third, unlike most siblings.
 */
public abstract class TextListBinding extends ViewDataBinding {
    public CouponCategoryList item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;

    public abstract void setItem(CouponCategoryList couponCategoryList);

    public TextListBinding(View view, AppCompatTextView titleView, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
