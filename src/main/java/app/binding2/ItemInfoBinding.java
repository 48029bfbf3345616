/*
 * Binds a row to a ProductOfferBannerItem. The model's background color, image URL, HTML text and
 * its image-only and HTML flags drive the root background, the icon and the content group's
 * visibility. Three ClickHandler instances, created with ids 3, 1 and 2, send clicks on the icon,
 * HTML text and title to onClick. Each of those ids calls the model's onClick when a model is set.
 * A model change sets bit 0x1 and invalidateAll sets 0x2; executeBindings pushes model values on
 * either bit and attaches the listeners only on 0x2.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.HtmlTextView;
import product.offer.ProductOfferBannerItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ItemInfoBinding extends ItemHtmlBinding implements ClickHandler.ClickListener
{
    public final Group contentGroup;
    public final ClickHandler firstClickListener;
    public final ClickHandler secondClickListener;
    public final ClickHandler thirdClickListener;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation. The value is -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;
    
    public ItemInfoBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ItemInfoBinding(final DataBindingComponent bindingComponent, final View view, Object[] array) {
        // Slots are 0 root layout, 1 content group, 2 HTML text, 3 title and 4 icon. All are
        // tagged views, since no id map is passed to mapBindings.
        super(bindingComponent, view, (ConstraintLayout)array[0], (AppCompatImageView)array[4], (HtmlTextView)array[2], (AppCompatTextView)array[3]);
        this.rootLayout.setTag((Object)null);
        this.iconView.setTag((Object)null);
        (this.contentGroup = (Group)array[1]).setTag((Object)null);
        this.htmlText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        setRootTag(view);
        // The handlers exist before invalidateAll schedules the first pass, which attaches them
        // under bit 0x2. Each handler passes its own id back to onClick.
        this.firstClickListener = new ClickHandler(this, 3);
        this.secondClickListener = new ClickHandler(this, 1);
        this.thirdClickListener = new ClickHandler(this, 2);
        this.invalidateAll();
    }
    
    @Override
    public void setHtmlModel(ProductOfferBannerItem htmlModel) {
        this.htmlModel = htmlModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }
    
    /**
     * Click ids match the listeners wired in executeBindings: 3 is the icon, 1 the HTML text and 2
     * the title. Each known id reads htmlModel at click time, so a model swapped after binding is
     * the one called. An unknown id or a null model does nothing.
     */
    @Override
    public void onClick(final int n) {
        if (n != 1) {
            if (n != 2) {
                Label_0045: {
                    if (n == 3) {
                        break Label_0045;
                    }
                    return;
                }
                final ProductOfferBannerItem htmlModel = this.htmlModel;
                if (htmlModel != null) {
                    htmlModel.onClick();
                }
                return;
            }
            final ProductOfferBannerItem htmlModel3 = this.htmlModel;
            if (htmlModel3 != null) {
                htmlModel3.onClick();
            }
            return;
        }
        final ProductOfferBannerItem htmlModel2 = this.htmlModel;
        if (htmlModel2 != null) {
            htmlModel2.onClick();
        }
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ProductOfferBannerItem htmlModel = this.htmlModel;
        // Mask 0x3 means that a new model and a full invalidation both refresh the model-driven
        // views. With no model the defaults below apply: background color 0, which is transparent,
        // icon and content group not shown, no image URL and no text.
        final long n = mDirtyFlags & 0x3L;
        boolean isImageOnly;
        int backgroundColor;
        String htmlContent;
        boolean isHtml;
        String imageUrl;
        if (n != 0L && htmlModel != null) {
            isImageOnly = htmlModel.isImageOnly();
            imageUrl = htmlModel.getImageUrl();
            htmlContent = htmlModel.getHtmlContent();
            isHtml = htmlModel.isHtml();
            backgroundColor = htmlModel.getBackgroundColor();
        }
        else {
            isImageOnly = false;
            backgroundColor = 0;
            isHtml = false;
            imageUrl = null;
            htmlContent = null;
        }
        if (n != 0L) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            ViewBindingsKt.setVisibleOrGone(this.iconView, isImageOnly);
            final AppCompatImageView appCompatImageView = this.iconView;
            ViewBindingsKt.loadImage(appCompatImageView, imageUrl, null, DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), false);
            ViewBindingsKt.setVisibleOrGone(this.contentGroup, isHtml);
            TextBindingAdapter.setText(this.htmlText, htmlContent);
        }
        // Attached only on full invalidation, since the three handler objects never change after
        // construction.
        if ((mDirtyFlags & 0x2L) != 0L) {
            this.iconView.setOnClickListener(this.firstClickListener);
            this.htmlText.setOnClickListener(this.secondClickListener);
            this.titleText.setOnClickListener(this.thirdClickListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x2 still passes the 0x3 mask, so a full pass rebinds model values
            // as well as listeners.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setHtmlModel((ProductOfferBannerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
