/*
 * Holds two text views and a divider for a two-text row, plus the SearchRequest that subclasses
 * receive through the abstract setRequest. The views are fixed at construction.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search3.SearchRequest;

public abstract class DualTextBaseBinding extends ViewDataBinding {

    public final View dividerView;
    public final AppCompatTextView secondText;
    public final AppCompatTextView firstText;
    public SearchRequest listener;

    public abstract void setRequest(SearchRequest listener);

    public DualTextBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText,
            AppCompatTextView secondText, View dividerView) {
        // Zero local field slots: this base reserves no observable registrations for subclasses.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.dividerView = dividerView;
    }
}
