package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.detail.OrderDetailViewModel;

/**
 * Abstract binding for the order detail screen. A ComposeView hosts the content, an included
 * ToolbarBinding4 and an overlay view sit beside it, and setCard binds an OrderDetailViewModel.
 */
public abstract class ComposeBinding4 extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final ComposeView composeView;

    public final ToolbarBinding4 divider;

    public final View overlay;

    public OrderDetailViewModel card;

    static {
        layoutIndex = 0;
    }

    public ComposeBinding4(DataBindingComponent bindingComponent,
            View root,
            ComposeView composeView,
            ToolbarBinding4 divider,
            View overlay) {
        // Two observable fields are tracked for this layout.
        super(bindingComponent, root, 2);

        this.composeView = composeView;
        this.divider = divider;
        this.overlay = overlay;
    }

    /**
     * Writing the card field directly bypasses this setter and whatever rebinding it performs.
     */
    public abstract void setCard(OrderDetailViewModel card);

}
