package app.binding2;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import home.recommend.keyword.KeywordRecommendGroupItem;

/**
 * Base binding of a keyword recommendation section: a compose view, the included header and two lists, and the keyword group variable.
 */
public abstract class BaseSearchKeywordBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final ArtistCardBinding headerView;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    protected KeywordRecommendGroupItem feed;

    public BaseSearchKeywordBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, ArtistCardBinding headerView, RecyclerView firstList, RecyclerView secondList) {
        // 4 observable slots: the subclass registers the group's fields in slots 0 to 3.
        super(bindingComponent, root, 4);
        this.composeView = composeView;
        this.headerView = headerView;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public KeywordRecommendGroupItem getFeed() {
        return feed;
    }

    public abstract void setFeed(KeywordRecommendGroupItem feed);
}
