/*
 * Abstract binding for a layout with a ComposeView, an included ArtistCardBinding header and two
 * RecyclerViews. setFeed is left to subclasses, and callbackItem holds the
 * KeywordRecommendGroupItem they bind.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.recommend.keyword.KeywordRecommendGroupItem;

public abstract class ComposeBinding7 extends ViewDataBinding {


    public abstract void setFeed(KeywordRecommendGroupItem item);

    public final ArtistCardBinding headerView;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final ComposeView composeView;

    public KeywordRecommendGroupItem callbackItem;

    public ComposeBinding7(DataBindingComponent bindingComponent, View root, ComposeView vector8, ArtistCardBinding commerceInfoView8, RecyclerView listView, RecyclerView listView8) {
        // Reserves 4 local observable field slots for subclasses to register.
        super(bindingComponent, root, 4);
        this.composeView = vector8;
        this.headerView = commerceInfoView8;
        this.firstList = listView;
        this.secondList = listView8;
    }
}
