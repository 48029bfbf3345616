package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import ui.home.recommend.RecommendSection;

/**
 * Binding that wraps one Compose view; it reserves no observable field slots.
 */
public abstract class ItemComposeBinding extends n_2 {

    public final ComposeView composeView;

    public RecommendSection itemModel;

    public ItemComposeBinding(f_2 component, View view, ComposeView composeView) {
        super(component, view, 0);
        this.composeView = composeView;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setItemModel(RecommendSection simpleModel);
}
