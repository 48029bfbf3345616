package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.recommend.RecommendUserSection;

/**
 * Binding for a RecommendUserSection laid out in a ConstraintLayout root with a ComposeView and a
 * RecyclerView. It tracks no observable fields, so only setItem triggers rebinds.
 */
public abstract class ComposeRecyclerBinding3 extends ViewDataBinding {
    public RecommendUserSection item;
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;
    public final RecyclerView recyclerView;

    public abstract void setItem(RecommendUserSection recommendUserSection);

    public ComposeRecyclerBinding3(DataBindingComponent dataBindingComponent, View view, ConstraintLayout rootLayout, ComposeView composeView, RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }
}
