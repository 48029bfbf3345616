/*
 * Binds one HighlightData item to a card with a rounded icon, a tinted label, a subtitle and a
 * gradient view. setState marks bit 1 and requests a rebind. executeBindings then reads the item
 * once, picks the label tint from the highlight type, and pushes the image, texts, visibility,
 * tint and click handling. Clicks go through HighlightClickHandler, which reports the item's type
 * and position to the item's handler. Nothing is observed, so only setState and invalidateAll
 * cause rebinds.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.action.HomeAction;
import home.highlight.adapter.HighlightData;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType;

public final class HighlightItemBinding extends ImageTextsBinding2 {
    /**
     * Bit 1 marks a new state and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 2.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mRoot;
    /**
     * Created on the first bind with data and reused; its item is replaced on each bind, so clicks
     * report the current item.
     */
    public HighlightClickHandler mClickHandler;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The gradient view has no binding expression and is found by id into slot 4 of the 5
        // mapped slots.
        sViewsWithIds.put(R.id.v_gradient, 4);
    }

    public HighlightItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HighlightItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (AppCompatImageView) objects[1], (AppCompatTextView) objects[3], (AppCompatTextView) objects[2], (View) objects[4]);
        this.iconView.setTag(null);
        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setState(HighlightData state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 is inside the 0x3 mask that gates every binding, as is bit 2 from
            // invalidateAll.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HighlightData state = this.state;
        // Bits 1 and 2 together cover every binding in this class, so any dirty pass rebinds all
        // views.
        long stateFlags = dirtyFlags & 3;
        boolean useGrayTint = true;
        CharSequence label = null;
        // Holds the label first and the highlight type afterwards.
        Object value = null;
        int color = 0;
        CharSequence title;
        HighlightClickHandler clickHandler;
        boolean labelVisible;
        boolean isOrder;
        String imageUrl;
        if (stateFlags != 0) {
            HighlightType type;
            if (state != null) {
                label = state.getLabel();
                value = label;
                imageUrl = state.getImageUrl();
                title = state.getTitle();
                clickHandler = this.mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new HighlightClickHandler();
                    this.mClickHandler = clickHandler;
                }
                clickHandler.item = state;
                type = state.getType();
            } else {
                type = null;
                clickHandler = null;
                imageUrl = null;
                title = null;
            }
            // The label is shown only when it is non-null.
            labelVisible = value != null;
            // Example: type ORDER sets isOrder, so the gray tint is chosen below without comparing
            // the type again.
            isOrder = type == HighlightType.ORDER;
            if (stateFlags != 0) {
                if (isOrder) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            // From here on, value holds the type so the frequently-purchased check can compare it.
            value = type;
        } else {
            label = null;
            clickHandler = null;
            title = null;
            imageUrl = null;
            labelVisible = false;
            isOrder = false;
        }

        // Only evaluated on the non-order path (0x10), so ORDER never reaches this comparison;
        // with a null state the type is null and the check is false.
        boolean isFrequentlyPurchased = (dirtyFlags & 0x10) != 0 && value == HighlightType.FREQUENTLY_PURCHASED_PRODUCT;
        long colorFlags = dirtyFlags & 0x3;
        if (colorFlags != 0) {
            // Orders and frequently purchased products get the gray tint, everything else red.
            if (!isOrder) {
                // Example: any type other than ORDER and FREQUENTLY_PURCHASED_PRODUCT leaves
                // isFrequentlyPurchased false, so red_500 is used.
                useGrayTint = isFrequentlyPurchased;
            }

            if (colorFlags != 0) {
                if (useGrayTint) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }

            // The color is resolved against the label view's resources; with no state (type null),
            // the label gets red_500.
            color = ViewDataBinding.getColorFromResource(this.titleView, useGrayTint ? R.color.gray_333 : R.color.red_500);
        }

        if ((dirtyFlags & 0x3) != 0) {
            AppCompatImageView icon = this.iconView;
            // Placeholder and error image are the same drawable, so a missing URL and a failed
            // load look alike.
            Drawable placeHolder = DrawableUtils.getDrawable(icon.getContext(), R.drawable.ic_logo_empty);
            Drawable errorDrawable = DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty);
            // Loads the URL with center crop and 12 as the rounding argument; a null URL from an
            // empty state still goes through the loader.
            ViewBindingsKt.loadRoundedImage(icon, imageUrl, "center_crop", placeHolder, errorDrawable, 12, null, null, null);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mRoot, clickHandler);
            // The label goes into titleView and the item's title into subtitleView.
            TextBindingAdapter.setText(this.titleView, label);
            ViewBindingsKt.setVisible(this.titleView, labelVisible);
            TextBindingAdapter.setText(this.subtitleView, title);
            // Background tint lists need API 21; on older devices the label keeps its layout
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.titleView.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observables are registered, so field changes never trigger a rebind.
        return false;
    }

    /**
     * Reports a HighlightAction with the item's type and position to the item's handler; item is
     * set in executeBindings before the handler is attached to the root.
     */
    public static final class HighlightClickHandler implements Function0 {
        public HighlightData item;

        @Override
        public final Object invoke() {
            HighlightData data = this.item;
            data.getHandler().onEntityUpdated(new HomeAction.HighlightAction(data.getType(), data.getPosition()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; other ids return false.
        if (115 == variableId) {
            setState((HighlightData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
