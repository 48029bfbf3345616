/*
 * Abstract binding base for a point item layout. It holds a flow layout, two included
 * EditTextBinding5 layouts, title, subtitle and price text views, three containers and a divider.
 * It also holds the bound PointItemModel; the subclass supplies setViewModel and the bind logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.checkout.point.PointItemModel;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowLayoutBinding2 extends ViewDataBinding {

    public final AppCompatTextView subtitleView;

    /**
     * An included layout, held as its own binding object rather than as a plain view.
     */
    public final EditTextBinding5 tagLayoutSecond;

    public final AppCompatTextView priceView;

    public final LinearLayoutCompat tagContainer;

    /**
     * The second included layout, of the same binding type as the one above.
     */
    public final EditTextBinding5 tagLayoutFirst;

    public final LinearLayoutCompat detailContainer;

    public final AppCompatTextView titleView;

    public final View divider;

    public final LinearLayoutCompat priceContainer;

    public final FlowLayout flowLayout;

    /**
     * Only stored here; the subclass's setViewModel decides when it changes.
     */
    public PointItemModel viewModel;

    public FlowLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, FlowLayout flowLayout,
                              EditTextBinding5 tagLayoutFirst,
                              EditTextBinding5 tagLayoutSecond, LinearLayoutCompat tagContainer,
                              AppCompatTextView titleView,
                              AppCompatTextView subtitleView,
                              LinearLayoutCompat detailContainer,
                              View divider,
                              AppCompatTextView priceView,
                              LinearLayoutCompat priceContainer) {
        // 2 is the number of local observable slots a subclass can register.
        super(bindingComponent, root, 2);
        this.flowLayout = flowLayout;
        this.tagLayoutFirst = tagLayoutFirst;
        this.tagLayoutSecond = tagLayoutSecond;
        this.tagContainer = tagContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailContainer = detailContainer;
        this.divider = divider;
        this.priceView = priceView;
        this.priceContainer = priceContainer;
    }

    public abstract void setViewModel(PointItemModel pointItemModel);
}
