/*
 * Declares an abstract data binding for a dialog-like layout with positive and negative buttons, a
 * FrameLayout container and a nested PaymentMethodBinding footer. It has no model variable or
 * setter, and the constructor only stores the four parts.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {

    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final FrameLayout container;
    /**
     * A nested binding for an included layout rather than a plain view.
     */
    public final PaymentMethodBinding footer;

    public TwoButtonBinding(final DataBindingComponent component, final View rootView, final AppCompatButton positiveButton,
                            final AppCompatButton negativeButton, final FrameLayout container, final PaymentMethodBinding footer) {
        // Reserves one observable field slot in the base binding.
        super(component, rootView, 1);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.container = container;
        this.footer = footer;
    }

}
