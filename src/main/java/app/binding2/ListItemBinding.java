/*
 * Abstract data binding over a FrameLayout with four image views, four text labels, a divider and
 * a spacer, holding a SplitSquareImageItemViewModel; it tracks no observable local fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel2.SplitSquareImageItemViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final View divider;

    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    public final AppCompatTextView label4;

    public final FrameLayout root;

    public final View spacer;

    public final AppCompatImageView iconLeft;

    public final AppCompatImageView iconBottom;

    public final AppCompatImageView iconRight;

    public final AppCompatImageView iconTop;

    public SplitSquareImageItemViewModel viewModel;

    public abstract void setViewModel(SplitSquareImageItemViewModel splitSquareImageItemViewModel);
    public ListItemBinding( DataBindingComponent f,  View view, FrameLayout frameLayout,  AppCompatImageView appCompatImageView,  AppCompatImageView appCompatImageView2,  AppCompatImageView appCompatImageView3,  AppCompatImageView appCompatImageView4,  AppCompatTextView appCompatTextView,  AppCompatTextView appCompatTextView2,  AppCompatTextView appCompatTextView3,  AppCompatTextView appCompatTextView4,  View view2,  View view3){
            super(f, view, 0);
    // Of the two trailing View arguments, the first is the divider and the second the spacer.
    this.divider = view2;
    this.root = frameLayout;
    // The image arguments arrive as left, right, top, bottom, not in the order the fields are
    // declared, so the third argument is iconTop and the fourth iconBottom.
    this.iconLeft = appCompatImageView;
    this.iconRight = appCompatImageView2;
    this.iconTop = appCompatImageView3;
    this.iconBottom = appCompatImageView4;
    // Labels follow argument order: the first text view is label1 and the fourth label4.
    this.label1 = appCompatTextView;
    this.label2 = appCompatTextView2;
    this.label3 = appCompatTextView3;
    this.label4 = appCompatTextView4;
    this.spacer = view3;
    }

}
