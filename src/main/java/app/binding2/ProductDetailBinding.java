/*
 * Holds the views of the received-gift detail screen: twenty-one view and nested-binding
 * references, plus a ReceivedGiftDetailViewModel slot. These include four ComposeViews, two
 * included layouts exposed as ConstraintBinding4 and TripleTextBinding2, a RecyclerView, a
 * NestedScrollView and a toolbar. The constructor only stores what the caller hands in. The static
 * inflate wraps the inflated activity_received_gift_detail layout in the ReceivedGiftDetailBinding
 * subclass, using the default binding component.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.received.ReceivedGiftDetailViewModel;

public abstract class ProductDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    /**
     * Public and non-final, so code can read or assign it directly without calling setViewModel.
     */
    public ReceivedGiftDetailViewModel viewModel;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * The binding stores these four Compose hosts but never calls setContent on them.
     */
    public final ComposeView firstCompose;
    public final ComposeView secondCompose;
    public final ComposeView thirdCompose;
    public final ComposeView fourthCompose;
    /**
     * Included layouts arrive as their own bindings, so their inner views are reached through
     * headerSection and footerSection rather than through fields of this class.
     */
    public final ConstraintBinding4 headerSection;
    public final TripleTextBinding2 footerSection;
    public final ConstraintLayout infoLayout;
    public final LinearLayoutCompat leftColumn;
    public final LinearLayoutCompat rightColumn;
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView ratingText;
    public final AppCompatButton purchaseButton;
    public final View dividerTop;
    public final View dividerBottom;

    static {
        DEFAULT_INDEX = 0;
    }

    public ProductDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            ComposeView firstCompose,
            ComposeView secondCompose,
            ComposeView thirdCompose,
            ComposeView fourthCompose,
            ConstraintBinding4 headerSection,
            TripleTextBinding2 footerSection,
            ConstraintLayout infoLayout,
            LinearLayoutCompat leftColumn,
            LinearLayoutCompat rightColumn,
            RecyclerView itemList,
            NestedScrollView scrollView,
            Toolbar toolbar,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText,
            AppCompatTextView ratingText,
            AppCompatButton purchaseButton,
            View dividerTop,
            View dividerBottom
    ) {
        // The base class tracks sixteen observable local fields for this binding, the largest
        // count among these binding classes.
        super(bindingComponent, root, 16);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.thirdCompose = thirdCompose;
        this.fourthCompose = fourthCompose;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.infoLayout = infoLayout;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.purchaseButton = purchaseButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setViewModel(ReceivedGiftDetailViewModel viewModel);

    /** Inflates activity_received_gift_detail into its ReceivedGiftDetailBinding implementation. */
    public static ProductDetailBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, LayoutInflater creates no layout parameters for the root, so the
        // container the caller adds it to decides its size.
        return new ReceivedGiftDetailBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_received_gift_detail, null, false));
    }
}
