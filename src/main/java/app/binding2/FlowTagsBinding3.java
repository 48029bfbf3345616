/*
 * Holds the title and subtitle text views and a FlowLayout of badges for the layout bound to a
 * BundleDiscountItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import bundlediscount.BundleDiscountItem;

/**
 * Abstract binding for a bundle discount item; the concrete subclass fills the views from the
 * model set through setModel.
 */
public abstract class FlowTagsBinding3 extends ViewDataBinding {

    /**
     * Assigned by the subclass's setModel.
     */
    public BundleDiscountItem model;

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final FlowLayout badgeLayout;

    /**
     * Arguments arrive as subtitle before title, with the FlowLayout last. The constructor stores
     * flowLayout as badgeLayout, so callers that swap the two text views also swap which field
     * each view lands in.
     */
    public FlowTagsBinding3(final View rootView, final AppCompatTextView subtitleView,
                            final AppCompatTextView titleView, final DataBindingComponent component, final FlowLayout flowLayout) {
        super(component, rootView, 0);
        this.badgeLayout = flowLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(BundleDiscountItem model);

}
