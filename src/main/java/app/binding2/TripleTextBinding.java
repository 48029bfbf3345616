/*
 * Holds title, subtitle and price text views for an ActionItem model that a concrete subclass
 * receives through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.ActionItem;

public abstract class TripleTextBinding extends ViewDataBinding {
    public ActionItem viewModel;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;

    public TripleTextBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText
    ) {
        // With zero observable local fields, the base class registers no field listeners for this
        // binding.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    public abstract void setViewModel(ActionItem viewModel);
}
