package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import feed.carousel.CarouselItem;

/**
 * Holds a CarouselItem together with a ComposeView and a RecyclerView. The value 0 passed to super
 * means no observable fields are tracked.
 */
public abstract class ComposeListBinding9 extends ViewDataBinding {
    public CarouselItem item;
    public final ComposeView composeView;
    public final RecyclerView recyclerView;

    public abstract void setItem(CarouselItem carouselItem);

    public ComposeListBinding9(DataBindingComponent dataBindingComponent, View view, ComposeView composeView, RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }
}
