package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import recommendation.engraving.StateHolder;

/**
 * Four text views (title, subtitle, price, count) for a StateHolder. NO_FLAG is a constant set to
 * 0 in the static block.
 */
public abstract class FourTextBinding3 extends ViewDataBinding {
    public static final int NO_FLAG;
    public final AppCompatTextView countView;
    public StateHolder item;
    public final AppCompatTextView priceView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    static {
        NO_FLAG = 0;
    }

    public abstract void setItem(StateHolder stateHolder);

    public FourTextBinding3(DataBindingComponent dataBindingComponent, View view, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView, AppCompatTextView countView) {
        super(dataBindingComponent, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
    }
}
