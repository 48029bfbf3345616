/*
 * Abstract base binding for an option row. It holds the title, subtitle and price text views and
 * the RelativeLayout container, and exposes a mutable viewModel field. setViewModel is left to
 * subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import option2.OptionItem2;

public abstract class OptionItemBinding extends ViewDataBinding {
    public OptionItemBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView titleText,
                             AppCompatTextView subtitleText,
                             RelativeLayout coordinator,
                             AppCompatTextView priceText) {
        // The 0 tells ViewDataBinding that this base registers no observable fields of its own.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The coordinator argument is kept under the name container.
        this.container = coordinator;
        this.priceText = priceText;
    }

    public final AppCompatTextView priceText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final RelativeLayout container;

    public OptionItem2 viewModel;

    public abstract void setViewModel(OptionItem2 optionItem2);
}
