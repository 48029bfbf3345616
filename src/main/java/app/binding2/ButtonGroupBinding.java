/*
 * Holds the views of a real-time card layout and the RealTimeItem bound to them; a subclass
 * implements setViewModel and the rebinding. The two extra fields, imageView2 and titleView, are
 * not separate widgets. The constructor sets them to secondIconView and hintView, so code using
 * either name reaches the same view.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import discovery.realtime.RealTimeItem;

public abstract class ButtonGroupBinding extends ViewDataBinding {

    public final AppCompatImageButton closeButton;

    public final AppCompatImageView firstIconView;

    public final AppCompatImageView secondIconView;

    public final AppCompatTextView labelView;

    public final AppCompatTextView valueView;

    public final AppCompatTextView footerView;

    public final AppCompatTextView extraView;

    public final AppCompatTextView hintView;

    public RealTimeItem viewModel;

    /** The rank star (the second icon) and the rank text (the hint), as the real-time card's binding names them. */
    public final AppCompatImageView imageView2;

    /**
     * Same object as hintView, so text set through this field shows in the hint view.
     */
    public final AppCompatTextView titleView;

    public ButtonGroupBinding(DataBindingComponent _bindingComponent, View _root
        , AppCompatImageButton closeButton
        , AppCompatImageView firstIconView
        , AppCompatImageView secondIconView
        , AppCompatTextView labelView
        , AppCompatTextView valueView
        , AppCompatTextView footerView
        , AppCompatTextView extraView
        , AppCompatTextView hintView
    ) {
        // One observable slot is reserved for a subclass to watch.
        super(_bindingComponent, _root, 1);
        this.closeButton = closeButton;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.hintView = hintView;
        // These reuse constructor arguments rather than taking extra ones, so the layout needs no
        // separate widgets for these names.
        this.imageView2 = secondIconView;
        this.titleView = hintView;
    }

    public abstract void setViewModel(RealTimeItem viewModel);
}
