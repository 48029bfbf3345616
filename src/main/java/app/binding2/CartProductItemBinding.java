package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.nex3z.flowlayout.FlowLayout;
import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent;
import cart.item.CartItemViewModel;

/**
 * Base binding of a cart product item: the label flow, the bundle info, the included header labels,
 * the image, the shipping layout and the title and price texts, plus the bound cart item.
 */
public abstract class CartProductItemBinding extends BundleInfoBinding {
    public final FlowLayout container;
    public final BundleInfoComponent bundleInfo;
    public final LabelsBinding2 headerComponent;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat shippingLayoutCompat;
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;

    protected CartItemViewModel viewModel;

    protected CartProductItemBinding(DataBindingComponent bindingComponent, View view, FlowLayout container, BundleInfoComponent bundleInfo, LabelsBinding2 headerComponent, AppCompatImageView imageView, LinearLayoutCompat shippingLayoutCompat, AppCompatTextView titleView, AppCompatTextView priceView) {
        super(bindingComponent, view, container, bundleInfo, headerComponent, imageView, shippingLayoutCompat, titleView, priceView);
        this.container = container;
        this.bundleInfo = bundleInfo;
        this.headerComponent = headerComponent;
        this.imageView = imageView;
        this.shippingLayoutCompat = shippingLayoutCompat;
        this.titleView = titleView;
        this.priceView = priceView;
    }

    public abstract void setItem(CartItemViewModel item);
}
