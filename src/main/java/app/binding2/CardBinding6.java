/*
 * Abstract binding for a card row with start and end images, a title, a subtitle and a divider; it
 * keeps those views and leaves setAction to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel2.SplitSquareImageItemViewModel;

public abstract class CardBinding6 extends ViewDataBinding {
    public static final int defaultFlags = 0;
    /**
     * Despite its name, this holds the SplitSquareImageItemViewModel and stays null until
     * setAction is implemented and called.
     */
    public SplitSquareImageItemViewModel clickAction;
    public final View divider;
    public final AppCompatImageView imageEnd;
    public final AppCompatImageView imageStart;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public CardBinding6(View view, View view2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent f_2Var) {
        // A local field count of 0 means this layout registers no observable fields.
        super(f_2Var, view, 0);
        this.imageStart = appCompatImageView;
        this.imageEnd = appCompatImageView2;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.divider = view2;
    }

    public abstract void setAction(SplitSquareImageItemViewModel splitSquareImageItemViewModel);
}
