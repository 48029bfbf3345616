/*
 * Describes a layout binding with a submit button, an icon and a label inside a frame, bound to a
 * SpannableLabel by a subclass's setViewModel. The static inflate builds the view tree and returns
 * a concrete binding for it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.spanned.SpannableLabel;

public abstract class FrameButtonBinding extends ViewDataBinding {

    /**
     * Final, so it keeps the 0 assigned in the static initializer.
     */
    public static final int DEFAULT_STATE;

    public final AppCompatButton submitButton;

    public final FrameLayout container;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelView;

    public SpannableLabel viewModel;

    static {
        DEFAULT_STATE = 0;
    }

    public FrameButtonBinding(DataBindingComponent _bindingComponent, View _root
        , AppCompatButton submitButton
        , FrameLayout container
        , AppCompatImageView iconView
        , AppCompatTextView labelView
    ) {
        // No observable slots: this binding watches no fields.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setViewModel(SpannableLabel viewModel);

    /** Inflates layout_affiliate_coupon_bottom_sheet, the affiliate coupon sheet, bound by ActionButtonBinding3. */
    public static FrameButtonBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, so the caller must
        // add it to a container; the root's own layout parameters are not applied here.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.layout_affiliate_coupon_bottom_sheet, null, false);
        return new ActionButtonBinding3(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
