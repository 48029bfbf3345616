/*
 * Binds a RealTimeItem to a review card: the product image, the artist label, a review-count and
 * rating line, an optional quote card, a description, a name, and closeButton, whose favorite icon
 * follows the item's selected ObservableBoolean. setViewModel sets bit 0x2, and a change of the
 * observed boolean arrives through onFieldChange as 0x1. executeBindings rebuilds texts,
 * visibility and handlers under mask 6 and the favorite drawable under mask 7. Clicking the root
 * sends an AddProduct action and clicking closeButton sends RemoveProduct. Both go to the item's
 * own view-model listener through handlers that are created once and then reused.
 */
package app.binding2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.product.state.ProductAction;
import discovery.realtime.RealTimeItem;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ItemDetailBinding3 extends ButtonGroupBinding {

    /**
     * The image card and the quote icon are id-only views in slots 11 and 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a model and reused afterwards; each bind replaces only
     * value.
     */
    public ItemClickHandler itemHandler;
    public LikeClickHandler likeHandler;
    // 0x1: selected state changed, 0x2: view model changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final ConstraintLayout root;
    /**
     * Slot 10; shows the review contents inside quoteCard.
     */
    public final AppCompatTextView quoteView;
    /**
     * Slot 9; hidden when the review contents are null or empty.
     */
    public final CardView quoteCard;

    static {
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.cv_image, 11);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.iv_quote, 12);
    }

    public ItemDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: eleven tagged views and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[2], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);
        this.closeButton.setTag(null);
        this.firstIconView.setTag(null);
        this.imageView2.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.quoteView = (AppCompatTextView) bindings[10];
        this.quoteView.setTag(null);
        this.quoteCard = (CardView) bindings[9];
        this.quoteCard.setTag(null);
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.footerView.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both the mask 6 and the mask 7, so every view is refreshed on
                // the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(RealTimeItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the selected ObservableBoolean. A whole-value change (fieldId 0) sets 0x1
        // and returns true, so a rebind is scheduled.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RealTimeItem viewModel = this.viewModel;
        // Nonzero for any of 0x1, 0x2 or 0x4.
        long observedFlags = dirtyFlags & 7L;
        ItemClickHandler itemClickHandler;
        LikeClickHandler likeClickHandler;
        CharSequence description;
        String subtitle;
        Drawable favoriteDrawable;
        String title;
        String imageUrl;
        String label;
        boolean showQuote;
        boolean hasRank;
        String rankText;
        boolean hasDescription;
        String tag;
        if (observedFlags != 0L) {
            // Texts, visibility and handlers depend only on the model reference, so a
            // selected-state change on its own skips them.
            if ((dirtyFlags & 6L) != 0L) {
                Integer rank;
                if (viewModel != null) {
                    itemClickHandler = itemHandler;
                    if (itemClickHandler == null) {
                        itemClickHandler = new ItemClickHandler();
                        itemHandler = itemClickHandler;
                    }
                    itemClickHandler.value = viewModel;
                    likeClickHandler = likeHandler;
                    if (likeClickHandler == null) {
                        likeClickHandler = new LikeClickHandler();
                        likeHandler = likeClickHandler;
                    }
                    likeClickHandler.value = viewModel;
                    tag = viewModel.getName();
                    title = viewModel.getReviewContents();
                    imageUrl = viewModel.getImageUrl();
                    description = viewModel.getDescription();
                    subtitle = viewModel.getRate();
                    // The review count feeds both the rank text and the hasRank check.
                    rank = viewModel.getReviewCount();
                    label = viewModel.getArtistName();
                } else {
                    label = null;
                    title = null;
                    imageUrl = null;
                    description = null;
                    subtitle = null;
                    rank = null;
                    itemClickHandler = null;
                    likeClickHandler = null;
                    tag = null;
                }
                // safeUnbox turns a null count into 0, which keeps hasRank false.
                int rankValue = ViewDataBinding.safeUnbox(rank);
                Resources resources = titleView.getResources();
                // hasDescription starts true and is cleared below when the description has no
                // characters, so a null or empty description hides the footer.
                hasDescription = true;
                rankText = resources.getString(kr.zalnobex.me.idus.R.string.format_inside_parenthesis, rank);
                // A null title counts as empty, so showQuote is false and the quote card is
                // hidden.
                boolean titleEmpty = title != null ? title.isEmpty() : true;
                int descriptionLength = description != null ? description.length() : 0;
                // For example, a count of 0 or null hides the rank icon, the count text and the
                // rating; a count of 7 shows all three.
                hasRank = rankValue > 0;
                showQuote = !titleEmpty;
                if (descriptionLength <= 0) {
                    hasDescription = false;
                }
            } else {
                // Taken when the selected bit is the only one of the three that is set; these
                // values go unused because the mask-6 block below is skipped.
                hasDescription = false;
                hasRank = false;
                showQuote = false;
                rankText = null;
                label = null;
                title = null;
                imageUrl = null;
                description = null;
                subtitle = null;
                itemClickHandler = null;
                likeClickHandler = null;
                tag = null;
            }
            ObservableBoolean selected;
            if (viewModel != null) {
                selected = viewModel.getObservableSelected();
            } else {
                selected = null;
            }
            boolean isSelected = false;
            // Registering on each pass moves the listener to the current model's selected
            // observable; a null model clears slot 0.
            updateRegistration(0, selected);
            if (selected != null) {
                // A missing observable counts as unselected.
                isSelected = selected.get();
            }
            if (observedFlags != 0L) {
                dirtyFlags |= isSelected ? 16L : 8L;
            }
            Context context;
            int drawableRes;
            // A selected item gets the filled favorite icon; otherwise the outlined one is used.
            if (isSelected) {
                context = closeButton.getContext();
                drawableRes = kr.zalnobex.me.idus.R.drawable.icon_favorite_fill_shadow_p5_24dp;
            } else {
                context = closeButton.getContext();
                drawableRes = kr.zalnobex.me.idus.R.drawable.icon_favorite_border_shadow_p5_24dp;
            }
            favoriteDrawable = DrawableUtils.getDrawable(context, drawableRes);
        } else {
            showQuote = false;
            hasDescription = false;
            hasRank = false;
            rankText = null;
            imageUrl = null;
            tag = null;
            description = null;
            subtitle = null;
            favoriteDrawable = null;
            itemClickHandler = null;
            likeClickHandler = null;
            title = null;
            label = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // The icon is refreshed for any of the three bits, including a selected-state change
            // on its own.
            closeButton.setImageDrawable(favoriteDrawable);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // A closeButton click sends RemoveProduct through LikeClickHandler.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, closeButton, likeClickHandler);
            AppCompatImageView firstIconView = this.firstIconView;
            ViewBindingsKt.bindImage(firstIconView, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(firstIconView.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.firstIconView.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder),
                    false);
            // The rank icon, the count text and the rating share hasRank.
            ViewBindingsKt.bindVisibility(imageView2, hasRank);
            // A click anywhere on the card sends AddProduct.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, root, itemClickHandler);
            TextBindingAdapter.setText(quoteView, title);
            ViewBindingsKt.bindVisibility(quoteCard, showQuote);
            TextBindingAdapter.setText(labelView, label);
            TextBindingAdapter.setText(titleView, rankText);
            ViewBindingsKt.bindVisibility(titleView, hasRank);
            TextBindingAdapter.setText(valueView, subtitle);
            ViewBindingsKt.bindVisibility(valueView, hasRank);
            TextBindingAdapter.setText(footerView, description);
            ViewBindingsKt.bindVisibility(footerView, hasDescription);
            TextBindingAdapter.setText(extraView, tag);
        }
    }

    // Listener Stub Implementations
    public static final class ItemClickHandler implements Function0 {
        /**
         * Set by executeBindings; invoke reads it when the click fires.
         */
        public RealTimeItem value;

        @Override
        public final Object invoke() {
            RealTimeItem value = this.value;
            // Sends the bound item to its own view-model listener as an AddProduct action.
            value.getViewModel().onEntityUpdated(new ProductAction.AddProduct(value));
            return null;
        }
    }

    public static final class LikeClickHandler implements Function0 {
        public RealTimeItem value;

        @Override
        public final Object invoke() {
            RealTimeItem value = this.value;
            // Uses the same listener as ItemClickHandler but sends a RemoveProduct action.
            value.getViewModel().onEntityUpdated(new ProductAction.RemoveProduct(value));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is handled; other ids return false.
        if (115 == variableId) {
            setViewModel((RealTimeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
