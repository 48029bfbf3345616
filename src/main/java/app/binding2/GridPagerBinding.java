/*
 * Abstract base for a binding that presents a TrendSectionModel through two lists, a grid pager
 * indicator, four text views and a divider. A subclass implements setItem and the actual binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.common.widget.recyclerview.GridPagerIndicator;
import trend.ranking.TrendSectionModel;

public abstract class GridPagerBinding extends androidx.databinding.ViewDataBinding {

    public TrendSectionModel item;
    public final GridPagerIndicator indicator;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView badgeView;
    public final View divider;

    public abstract void setItem(TrendSectionModel item);


    public GridPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, GridPagerIndicator indicator, RecyclerView primaryList, RecyclerView secondaryList, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView, AppCompatTextView badgeView, View divider) {
        // Reserves one observable slot, so a subclass may track a single observable field through
        // updateRegistration with slot 0.
        super(bindingComponent, root, 1);
        this.indicator = indicator;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
        this.divider = divider;
    }
}
