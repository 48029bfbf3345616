/*
 * Declares the base binding for an item that hosts a ComposeView and carries a RecommendSection
 * model set through setItemModel, with no observable field slots reserved.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.home.recommend.RecommendSection;

public abstract class ItemComposeBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public RecommendSection itemModel;

    public ItemComposeBinding(DataBindingComponent component, View view, ComposeView composeView) {
        super(component, view, 0);
        this.composeView = composeView;
    }

    public abstract void setItemModel(RecommendSection simpleModel);
}
