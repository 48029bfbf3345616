/*
 * Binds a HomeRecommendProductItem into a product card: title text, product image, an optional
 * badge image, a heart icon, impression tracking and two click targets. Setters and the item's
 * isFavorite observable record what changed as bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and updates only the views the bits cover. Bit
 * 1 marks an isFavorite change, bit 2 a new model and bit 4 a full invalidation. The two nested
 * Function0 actions are reused across binds, and each is pointed at the current item before its
 * listener is attached.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import app.event3.EntityEventListener;
import drawables.DrawableUtils;
import app.home.action.HomeAction;
import homerecommend.product.HomeRecommendProductItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.main.TemplateType;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

public final class CardImageBinding extends ItemRadioBinding {
    /**
     * Maps view ids that have no binding expression to slots in the array that mapBindings fills;
     * R.id.cv_image lands in slot 7 of the 8.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout container;
    /**
     * Pending-change bits, read and cleared under this object's lock: 1 = isFavorite changed, 2 =
     * radioModel set, 4 = invalidateAll. Any nonzero value means a bind is still due.
     */
    public long dirtyFlags;
    public final ImpressionBoundView impressionView;
    public final AppCompatImageView imageView;
    /**
     * Reused heart-click action; it is created on the first bind that has a model and repointed at
     * each new item after that.
     */
    public GatewayClickAction mClickActionKtKotlinFunction0Object;
    /**
     * Reused card-click action, kept the same way as the heart action.
     */
    public ItemClickAction mClickActionKtKotlinFunction0Object1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.cv_image, 7);
    }

    /**
     * Called when a registered observable reports a change. Only registration slot 0 (the item's
     * isFavorite) with property id 0 counts. It sets bit 1 so the next bind redraws just the heart
     * icon, and returns true to request that bind.
     */
    @Override
    public final boolean onFieldChange(int i11, Object obj, int i12) {
        if (i11 != 0) {
            return false;
        }
        if (i12 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Stores the model, marks bit 2 so the next bind redoes every model-derived view, notifies
     * observers of variable id 115 and schedules the rebind.
     */
    @Override
    public final void setRadioModel(HomeRecommendProductItem homeRecommendProductItem) {
        this.radioModel = homeRecommendProductItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Runs on rebind. The flags are copied and zeroed in one locked step, so a change that arrives
     * during binding sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long j11;
        String str2;
        String str3;
        GatewayClickAction gatewayClickAction;
        ItemClickAction itemClickAction;
        Drawable drawable;
        synchronized (this) {
            j11 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeRecommendProductItem homeRecommendProductItem = this.radioModel;
        // Mask 7 covers all three bits. Mask 6 leaves out the isFavorite-only bit 1, so a heart
        // toggle skips the text, image and listener work.
        long j12 = j11 & 7;
        boolean z11 = false;
        ObservableBoolean observableBoolean = null;
        String str = null;
        if (j12 != 0) {
            boolean z12;
            if ((j11 & 6) != 0) {
                if (homeRecommendProductItem != null) {
                    str2 = homeRecommendProductItem.badgeImageUrl;
                    str3 = homeRecommendProductItem.getTitle();
                    str = homeRecommendProductItem.getImageUrl();
                    gatewayClickAction = this.mClickActionKtKotlinFunction0Object;
                    // Lazily creates the action once and afterwards only swaps its item, so a
                    // click always acts on the item bound last.
                    if (gatewayClickAction == null) {
                        gatewayClickAction = new GatewayClickAction();
                        this.mClickActionKtKotlinFunction0Object = gatewayClickAction;
                    }
                    gatewayClickAction.item = homeRecommendProductItem;
                    itemClickAction = this.mClickActionKtKotlinFunction0Object1;
                    if (itemClickAction == null) {
                        itemClickAction = new ItemClickAction();
                        this.mClickActionKtKotlinFunction0Object1 = itemClickAction;
                    }
                    itemClickAction.item = homeRecommendProductItem;
                } else {
                    gatewayClickAction = null;
                    itemClickAction = null;
                    str2 = null;
                    str3 = null;
                    str = null;
                }
                // The badge counts as present only when its URL is non-empty: null or "" gives
                // length 0 and hides both badge views.
                if ((str2 != null ? str2.length() : 0) > 0) {
                    z12 = true;
                } else {
                    z12 = false;
                }
            } else {
                z12 = false;
                gatewayClickAction = null;
                itemClickAction = null;
                str2 = null;
                str3 = null;
                str = null;
            }
            if (homeRecommendProductItem != null) {
                observableBoolean = homeRecommendProductItem.isFavorite;
            }
            // Registers isFavorite in slot 0 on every bind that carries bit 1, 2 or 4, so
            // switching models moves the change listener to the new item's flag; a null model
            // passes null.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                z11 = observableBoolean.get();
            }
            if (j12 != 0) {
                if (z11) {
                    j11 |= 16;
                } else {
                    j11 |= 8;
                }
            }
            // Picks the filled heart when isFavorite is true and the outline heart otherwise; with
            // a null model z11 stays false, so the outline is used.
            drawable = DrawableUtils.getDrawable(this.imageView.getContext(),
                    z11 ? R.drawable.icon_favorite_fill_shadow_p5_24dp
                    : R.drawable.icon_favorite_border_shadow_p5_24dp);
            // From here on z11 no longer holds the favorite state but the badge flag computed
            // above, which the visibility calls below read.
            z11 = z12;
        } else {
            gatewayClickAction = null;
            itemClickAction = null;
            drawable = null;
            str3 = null;
            str2 = null;
        }
        // Runs only on a new model or an invalidation. For example, a badge URL of "abc" shows
        // checkIcon and arrowIcon and loads the badge, rounded, into checkIcon, while selectedIcon
        // gets the product image with the placeholder drawable in both drawable slots.
        if ((j11 & 6) != 0) {
            ViewBindingsKt.bindVisibility(this.checkIcon, z11);
            ViewBindingsKt.loadRoundedImage(this.checkIcon, str2, "center_crop", null, null, 8, null, null, null);
            AppCompatImageView appCompatImageView2 = this.selectedIcon;
            ViewBindingsKt.loadImage(appCompatImageView2, str, "center_crop", DrawableUtils.getDrawable(appCompatImageView2.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.selectedIcon.getContext(), R.drawable.placeholder), false);
            ViewBindingsKt.bindVisibility(this.arrowIcon, z11);
            // Card taps post the detail action and heart taps post the gateway template action,
            // both with a zero throttle delay; a null model passes null actions.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, itemClickAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, gatewayClickAction);
            this.impressionView.setImpressionTrackable(homeRecommendProductItem);
            TextBindingAdapter.setText(this.labelText, str3);
        }
        // Any bit, including a bare isFavorite change, refreshes the heart drawable.
        if ((j11 & 7) != 0) {
            this.imageView.setImageDrawable(drawable);
        }
    }

    /**
     * True while any change bit is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        boolean z11;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z11 = true;
            } else {
                z11 = false;
            }
        }
        return z11;
    }

    /**
     * Replaces all bits with 4, which both mask 6 and mask 7 match, so the next bind rebuilds
     * every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Collects the layout's views into an 8-slot array, using viewIds for the untagged ones, and
     * hands the array to the private constructor.
     */
    public CardImageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, null, viewIds));
    }

    /**
     * Clears each view's binding tag after mapping and tags the root. It ends with invalidateAll,
     * so the first bind runs with bit 4 in place of the -1 set just before.
     */
    private CardImageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (AppCompatImageView) objArr[3], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[4], (AppCompatTextView) objArr[5]);
        this.dirtyFlags = -1;
        this.checkIcon.setTag(null);
        this.selectedIcon.setTag(null);
        this.arrowIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[2];
        this.imageView = appCompatImageView;
        appCompatImageView.setTag(null);
        ImpressionBoundView impressionBoundView = (ImpressionBoundView) objArr[6];
        this.impressionView = impressionBoundView;
        impressionBoundView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Heart click: sends a TemplateAction of type GIFT_SURVEY_GATEWAY carrying the item, its
     * position, index, logKey and id to the item's eventListener. item is set by executeBindings
     * before this action is attached.
     */
    public static final class GatewayClickAction implements Function0 {
        public HomeRecommendProductItem item;

        @Override
        public final Object invoke() {
            HomeRecommendProductItem homeRecommendProductItem = item;
            EntityEventListener eventListener = homeRecommendProductItem.eventListener;
            TemplateType type = TemplateType.GIFT_SURVEY_GATEWAY;
            int position = homeRecommendProductItem.position;
            int index = homeRecommendProductItem.getIndex();
            long id = homeRecommendProductItem.id;
            String logKey = homeRecommendProductItem.logKey;
            // The heart's TemplateAction, which the home view model turns into a like toggle.
            eventListener.onEntityUpdated(new HomeAction.TemplateAction(type, homeRecommendProductItem, position, null, null, null, null, index, null, null, null, null, null, null, null,
                    null, null, null, null, null, logKey, id));
            return null;
        }
    }

    /**
     * Card click: sends a DralaZaDetailAction with the item's index, productKey, position, id,
     * logKey and trackingInfo to the item's eventListener.
     */
    public static final class ItemClickAction implements Function0 {
        public HomeRecommendProductItem item;

        @Override
        public final Object invoke() {
            HomeRecommendProductItem homeRecommendProductItem = item;
            homeRecommendProductItem.eventListener.onEntityUpdated(new HomeAction.ViralAction.DralaZaDetailAction(homeRecommendProductItem.getIndex(), homeRecommendProductItem.productKey,
                    homeRecommendProductItem.position, homeRecommendProductItem.id, homeRecommendProductItem.logKey, homeRecommendProductItem.trackingInfo));
            return null;
        }
    }

    /**
     * Generic setter used by the binding framework. Id 115 goes to setRadioModel, where a value
     * that is not a HomeRecommendProductItem fails the cast; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setRadioModel((HomeRecommendProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
