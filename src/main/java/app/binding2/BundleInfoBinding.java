package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent;

import cart.item.CartItemViewModel;

/**
 * Base for a cart bundle row with a header include, a flow layout and an image, title and price.
 */
public abstract class BundleInfoBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView titleView;

    public CartItemViewModel item;
    public final FlowLayout flowLayout;
    public final BundleInfoComponent bundleInfo;
    public final LinearLayoutCompat container;
    /**
     * Included layout binding; it gets its own rebinds.
     */
    public final LabelsBinding2 headerComponent;

    public BundleInfoBinding(DataBindingComponent bindingComponent, View root, FlowLayout flowLayout, BundleInfoComponent bundleInfo, LabelsBinding2 headerComponent, AppCompatImageView imageView, LinearLayoutCompat container, AppCompatTextView titleView,
                             AppCompatTextView priceView)
    {
        // Two observable local fields are watched on the bound item.
        super(bindingComponent, root, 2);
        this.flowLayout = flowLayout;
        this.bundleInfo = bundleInfo;
        this.headerComponent = headerComponent;
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.priceView = priceView;
    }

    /**
     * Subclasses store the cart item and request a rebind.
     */
    public abstract void setItem(CartItemViewModel item);
}
