/*
 * Abstract data binding whose fields take loose types so that two unrelated layouts can share it.
 * One constructor fills them from a LinearLayoutCompat, two text views and an InfiniteViewPager
 * with no tracked local fields; the other from a floating action button, an EmptyStateBinding, a
 * ToolbarBinding4 and a SwipeRefreshLayout with eight.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;

public abstract class PagerBinding extends ViewDataBinding {
    public final View container;

    /**
     * Holds a text view or an EmptyStateBinding depending on the constructor used, so a cast must
     * match the constructor that built the instance; second likewise holds a text view or a
     * ToolbarBinding4.
     */
    public final Object first;

    public final ViewGroup pager;

    public final Object second;


    public PagerBinding( DataBindingComponent f, View view1,  LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView,  AppCompatTextView appCompatTextView2,  InfiniteViewPager infiniteViewPager){
            super(f, view1, 0);
    this.container = linearLayoutCompat;
    this.first = appCompatTextView;
    this.second = appCompatTextView2;
    this.pager = infiniteViewPager;
    }

    public PagerBinding( DataBindingComponent f,  View view1, FloatingActionButton floatingActionButton, EmptyStateBinding emptyStateBinding, ToolbarBinding4 navigationToolbarBinding, SwipeRefreshLayout swipeRefreshLayout){
        super(f, view1, 8);
        this.container = floatingActionButton;
        this.first = emptyStateBinding;
        this.second = navigationToolbarBinding;
        this.pager = swipeRefreshLayout;
    }
}
