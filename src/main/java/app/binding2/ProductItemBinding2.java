/*
 * Binds a PritaNixItemViewModel to a recommended-product card: an image, a title label, a percent
 * line and a formatted rating line. executeBindings reads a ProductItemState through
 * getDisplayPrice and formats its rating count and rating with string resources. It shows the
 * percent line only when isImageShown is true. Tapping the root layout sends a
 * CartEffect.InactiveRecommendProduct through the item's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pritanix.PritaNixItemViewModel;
import app.cart2.CartEffect;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.ui.ProductItemState;
import drawables.DrawableUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ProductItemBinding2 extends PointCardBase {
    public static final SparseIntArray viewIndexMap;
    public ProductClickHandler clickHandler;
    // 0x1: item changed, 0x2: full rebind
    public long dirtyFlags = -1;
    public final AppCompatImageView imageView;
    public final AppCompatTextView percentView;
    public final AppCompatTextView priceView;
    static {
        // Seven view slots. cv_product and cl_price are found by id into slots 5 and 6.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.cv_product, 5);
        viewIndexMap.put(R.id.cl_price, 6);
    }

    public ProductItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout in slot 0 becomes rootLayout, and slot 2 becomes the base
        // labelView.
        super(bindingComponent, root, ((ConstraintLayout) bindings[0]), (AppCompatTextView) bindings[2]);
        final 
        LinearLayoutCompat priceLayout = (LinearLayoutCompat) bindings[6];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        CardView productCard = (CardView) bindings[5];
        rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        imageView.setTag(null);
        this.percentView = (AppCompatTextView) bindings[3];
        percentView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[4];
        priceView.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the two formatted lines show zero values before any item is
        // set.
        invalidateAll();
    }

    @Override
    public final void setItem(PritaNixItemViewModel _item) {
        this.item = _item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PritaNixItemViewModel item = this.item;

        int itemDisplayPriceRatingCount = 0;
        float itemDisplayPriceRating = 0;
        boolean itemDisplayPriceIsPopular = false;
        ProductItemState itemDisplayPrice = null;
        String itemDisplayPriceShippingText = null;
        ProductClickHandler itemClickHandler = null;
        java.lang.String percentViewAndroidStringProductDeliveryPercentCombinationRnItemDisplayPriceRatingCount = null;
        String itemDisplayPriceTitle = null;
        java.lang.String priceViewAndroidStringFormatFloatNumberWithCommaCombinationRnItemDisplayPriceRating = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {
                // The handler is created once and reused. Each bind only repoints its item.
                itemClickHandler = clickHandler;
                if (itemClickHandler == null) {
                    itemClickHandler = new ProductClickHandler();
                    this.clickHandler = itemClickHandler;
                }
                itemClickHandler.item = item;

                itemDisplayPrice = item.getDisplayPrice();
            }
            // With no display state the count is 0, the rating is 0.0f and the URL and title are
            // null, yet both format calls below still run.
            if (itemDisplayPrice != null) {
                itemDisplayPriceShippingText = itemDisplayPrice.getImageUrl();
                itemDisplayPriceTitle = itemDisplayPrice.getTitle();
                itemDisplayPriceRatingCount = itemDisplayPrice.getRatingCount();
                itemDisplayPriceIsPopular = itemDisplayPrice.isImageShown();
                itemDisplayPriceRating = itemDisplayPrice.getRating();
            }
            // The count and a literal '%' char are the two format arguments. Example: a count of
            // 87 calls format(pattern, 87, '%').
            percentViewAndroidStringProductDeliveryPercentCombinationRnItemDisplayPriceRatingCount = String.format(percentView.getResources().getString(R.string.product_delivery_percent), itemDisplayPriceRatingCount, '%');
            // The float rating is the single format argument. String.format uses the default
            // locale for the number.
            priceViewAndroidStringFormatFloatNumberWithCommaCombinationRnItemDisplayPriceRating = String.format(priceView.getResources().getString(R.string.format_float_number_with_comma), itemDisplayPriceRating);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, itemClickHandler);


            // The image URL comes from the item's imageUrl; both placeholder and error use the
            // same drawable.
            ViewBindingsKt.loadImage(this.imageView,
                    itemDisplayPriceShippingText,
                    null,
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    false);
            TextBindingAdapter.setText(this.percentView, percentViewAndroidStringProductDeliveryPercentCombinationRnItemDisplayPriceRatingCount);
            // The percent line's visibility follows isImageShown, not the rating count.
            ViewBindingsKt.bindVisibility(this.percentView, itemDisplayPriceIsPopular);
            TextBindingAdapter.setText(this.priceView, priceViewAndroidStringFormatFloatNumberWithCommaCombinationRnItemDisplayPriceRating);
            TextBindingAdapter.setText(this.labelView, itemDisplayPriceTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public static final class ProductClickHandler implements Function0<Unit> {
        public PritaNixItemViewModel item;
        @Override
        public Unit invoke() {
            // Reads the item at click time and sends its product uuid, position, base product uuid
            // and base product status.
            item.getEventNotifier().onEntityUpdated(new CartEffect.InactiveRecommendProduct(item.getProductUuid(), item.getPosition(), item.getBaseProductUuid(), item.getBaseProductStatus()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((PritaNixItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
