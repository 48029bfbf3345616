package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

import app.home.userrecommend.UserRecommendItem;

/**
 * Abstract binding wrapping a nested product item binding inside a frame.
 */
public abstract class FramedItemBinding extends n_2 {
    public final FrameLayout container;
    public final ProductItemBinding contentView;
    public UserRecommendItem model;

    public FramedItemBinding(f_2 component, View view, FrameLayout container, ProductItemBinding contentView) {
        // One local observable field is tracked.
        super(component, view, 1);
        this.container = container;
        this.contentView = contentView;
    }

    /**
     * Stores the recommend item and requests a rebind.
     */
    public abstract void setModel(UserRecommendItem viewModel);
}
