/*
 * Binds a shipping-start-date banner: a background, the tint of the left icon, the visibility of
 * the right arrow, the subtitle color and the click action all follow the item's isClickable
 * value. The subtitle is a formatted resource string built from the title observable. The title
 * text shows the description and is hidden when the description is null. Both observables are
 * registered, so a change to one sets only its own dirty bit and rebinds only the text that
 * depends on it. The cached click action checks isClickable again when it runs, then passes the
 * selected date to the item's onClick.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import drawables.DrawableUtils;
import app.shipping.date.ShippingStartDateItemViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ShippingBannerBinding2
extends ImageTextPairBinding2
{
    /**
     * Made on the first bind that has a view model and reused after that; each bind replaces its
     * item.
     */
    public BannerClickAction clickAction;
    // Bit set of pending binding updates
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ShippingBannerBinding2(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ShippingBannerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[2]);
        dirtyFlags = -1L;
        leftImage.setTag(null);
        rightImage.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ShippingStartDateItemViewModel model)
    {
        this.viewModel = model;
        synchronized (this)
        {
            // Bit 4 is in masks 12, 13 and 14, so a new view model refreshes the visuals and both
            // texts.
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Called for slot 0, the title observable. Field id 0 sets bit 1, which takes part only in
     * mask 13, the subtitle step.
     */
    public final boolean onItemFieldChanged(int i)
    {
        if (i == 0) {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings()
    {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        ShippingStartDateItemViewModel model = this.viewModel;
        String description = null;
        BannerClickAction action;
        boolean isClickable;
        Drawable drawable;
        int iconColor;
        int subtitleColor;
        String subtitle;
        boolean hasDescription;
        // Mask 15 covers all four bits: 1 is the title, 2 the description, 4 the view model and 8
        // a full invalidate.
        if ((l & 15L) != 0L)
        {
            // Mask 12 means a new view model or a full invalidate. Only then are clickability,
            // colors, background and action worked out again.
            long clickFlags = l & 12L;
            if (clickFlags != 0L)
            {
                if (model != null)
                {
                    action = clickAction;
                    if (action == null)
                    {
                        action = new BannerClickAction();
                        clickAction = action;
                    }
                    action.item = model;
                    // Read once per pass. For example, true gives the blue background, blue_500
                    // for the tint and the subtitle, and a visible arrow; false gives the gray
                    // background, gray_333, and a hidden arrow.
                    isClickable = model.isClickable();
                } else
                {
                    // With no view model everything falls back to the non-clickable look, and a
                    // null action is attached.
                    isClickable = false;
                    action = null;
                }
                if (clickFlags != 0L)
                {
                    l |= isClickable ? 672L : 336L;
                }
                drawable = DrawableUtils.getDrawable(rootLayout.getContext(),
                        isClickable ? R.drawable.rectangle_solid_blue50_stroke_blue350_corner_2dp
                        : R.drawable.rectangle_solid_f5f5f5_stroke_d9d9d9_corner_2dp);
                // Colors are resolved from the context of the view they will be applied to.
                iconColor = isClickable ? ViewDataBinding.getColorFromResource(leftImage, R.color.blue_500)
                        : ViewDataBinding.getColorFromResource(leftImage, R.color.gray_333);
                subtitleColor = isClickable ? ViewDataBinding.getColorFromResource(subtitleText, R.color.blue_500)
                        : ViewDataBinding.getColorFromResource(subtitleText, R.color.gray_333);
            } else
            {
                isClickable = false;
                subtitleColor = 0;
                iconColor = 0;
                drawable = null;
                action = null;
            }
            // Mask 13 rebuilds the subtitle when the title field changes (1), a new view model is
            // set (4) or everything is invalidated (8).
            if ((l & 13L) != 0L)
            {
                ObservableField titleField;
                if (model != null)
                {
                    titleField = model.getTitleObservable();
                } else
                {
                    titleField = null;
                }
                // Registration slot 0 sends changes of the title back through onItemFieldChanged,
                // which sets bit 1.
                updateRegistration(0, titleField);
                String title = titleField != null ? (String)titleField.get() : null;
                // The formatted string is built even when the title is null, and null is passed as
                // the format argument.
                subtitle = subtitleText.getResources()
                        .getString(R.string.shipping_start_date_banner_title_format, title);
            } else
            {
                subtitle = null;
            }
            // Mask 14 reruns the description step on bits 2, 4 or 8. Slot 1 registration sends
            // later changes back through the default branch of onFieldChange.
            if ((l & 14L) != 0L)
            {
                ObservableField descriptionField;
                if (model != null)
                {
                    descriptionField = model.getDescriptionObservable();
                } else
                {
                    descriptionField = null;
                }
                updateRegistration(1, descriptionField);
                if (descriptionField != null)
                {
                    description = (String)descriptionField.get();
                }
                // A null description hides the title text. An empty string still counts as
                // present, so the text stays visible.
                if (description != null)
                {
                    hasDescription = true;
                } else
                {
                    hasDescription = false;
                }
            } else
            {
                hasDescription = false;
            }
        } else
        {
            drawable = null;
            subtitle = null;
            action = null;
            isClickable = false;
            subtitleColor = 0;
            iconColor = 0;
            hasDescription = false;
        }
        if ((l & 12L) != 0L)
        {
            // setImageTintList exists only from API 21, so on older builds the icon keeps its own
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                leftImage.setImageTintList(ColorStateList.valueOf(iconColor));
            }
            ViewBindingsKt.setVisibleOrGone(rightImage, isClickable);
            rootLayout.setBackground(drawable);
            // A zero delay means the throttled listener adds no wait. A null action is passed as
            // it is.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rootLayout, action);
            subtitleText.setTextColor(subtitleColor);
        }
        if ((l & 14L) != 0L)
        {
            TextBindingAdapter.bindText(titleText, description);
            ViewBindingsKt.setVisibleOrGone(titleText, hasDescription);
        }
        if ((l & 13L) != 0L)
        {
            TextBindingAdapter.bindText(subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 8 alone satisfies masks 12, 13 and 14, so the first pass binds every view.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        switch (i)
        {
        default:
            return false;

        case 0:
            obj = (ObservableField)obj;
            return onItemFieldChanged(j);

        // Slot 1 is the description field. Field id 0 sets bit 2; any other field id returns
        // false.
        case 1:
            obj = (ObservableField)obj;
            break;
        }
        if (j != 0) {
            return false;
        }
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 2L;
        }
        return true;
    }

    public static final class BannerClickAction
        implements Function0
    {

        public ShippingStartDateItemViewModel item;

        @Override
        public final Object invoke()
        {
            ShippingStartDateItemViewModel shippingstartdateitemviewmodel = item;
            // Clickability is checked again when the click happens, so a banner that became
            // non-clickable after binding does nothing. item must have been set by a bind first.
            if (shippingstartdateitemviewmodel.isClickable()) {
                shippingstartdateitemviewmodel.getOnClick().invoke(shippingstartdateitemviewmodel.getSelectedDateObservable().get());
            }
            return null;
        }

        public BannerClickAction()
        {
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ShippingStartDateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
