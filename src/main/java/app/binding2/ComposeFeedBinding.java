/*
 * Abstract binding that pairs a ComposeView with a RecyclerView for a HighlightSection, which
 * subclasses apply in setViewData.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.highlight.adapter.HighlightSection;

public abstract class ComposeFeedBinding extends ViewDataBinding {
    public HighlightSection viewData;
    public final ComposeView composeView;
    public final RecyclerView recyclerView;

    public ComposeFeedBinding(DataBindingComponent f, View view, ComposeView composeView, RecyclerView recyclerView) {
        // Zero means no local observable field slots are reserved.
        super(f, view, 0);
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations receive the section to show across the ComposeView and the list.
     */
    public abstract void setViewData(HighlightSection viewData);

}
