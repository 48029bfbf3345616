/*
 * Abstract data binding for a row with a divider, an action button, and title and subtitle text
 * views. Any concrete subclass passes the views in through the constructor and implements setAd to
 * apply an mk1 value to them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.internal.ads.mk1;

public abstract class ActionBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views

    public final View divider;

    public final AppCompatButton actionButton;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public mk1 ad;

    static {
        layoutIndex = 0;
    }

    public ActionBinding(DataBindingComponent bindingComponent,
            View root,
            View divider,
            AppCompatButton actionButton,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        // Passes zero as the count of observable fields, so the base class keeps no listener slots
        // for this layout.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Each concrete subclass decides how storing the value reaches the views.
     */
    public abstract void setAd(mk1 ad);

}
