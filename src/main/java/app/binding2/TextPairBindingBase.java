/*
 * Abstract binding base that holds two text views, exposed under two pairs of names, and an
 * OpenGraphDetail item. Subclasses implement setItem to store the item and fill the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import friendinvitemodel.OpenGraphDetail;

public abstract class TextPairBindingBase extends ViewDataBinding {

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    // The names that the benefit section's binding (BenefitContentsBindingImpl) reads the two texts by.
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public OpenGraphDetail item;

    public TextPairBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView textView, AppCompatTextView textView2) {
        // 0 is the number of observable fields registered at this level.
        super(bindingComponent, root, 0);
        this.firstText = textView;
        this.secondText = textView2;
        // These aliases point at the same two views as firstText and secondText, so a change made
        // through either name changes the same view.
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Implementations are expected to store the item and then schedule a rebind.
     */
    public abstract void setItem(OpenGraphDetail textPairItem);
}
