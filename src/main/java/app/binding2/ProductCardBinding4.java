/*
 * Binds a BriveLorItem to a product card made of a text label, a click on the whole row, and two
 * image cards, one for the selected state and one for the unselected state. setLabel stores the
 * item and marks it dirty. The item's three observables (selected flag, first image, image URLs)
 * are registered into local slots 0 to 2 during executeBindings, and their changes come back
 * through onFieldChange as dirty bits. executeBindings then reapplies only the parts whose bits
 * are set, and a click runs ImageClickAction, which sends a navigate event to the item's view
 * model.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.listing.ProductEvent;
import home.discovery.adapter.BriveLorItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductCardBinding4 extends LabelBinding4 {
    /**
     * Reused across rebinds: only its target item is replaced, so the same listener object stays
     * attached to the row.
     */
    public ImageClickAction clickAction;
    /**
     * Bit 1 means the selected flag changed, bit 2 the first-image field changed, bit 4 the
     * image-URL field changed, bit 8 the item was replaced, and bit 16 means a full invalidate.
     */
    public long dirtyFlags;
    public final ConstraintLayout cardContainer;
    public final CardView bottomCard;
    public final AppCompatImageView bottomImage;
    public final LinearLayoutCompat rootLayout;
    public final CardView topCard;
    public final AppCompatImageView topImage;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because every mask tested in executeBindings (24, 25, 26 and
            // 28) includes it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    public ProductCardBinding4(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root layout, card container, top card, top image, bottom card, bottom
        // image, and the label text view in slot 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ProductCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The label view is handed to LabelBinding4, which exposes it as labelView.
        super(bindingComponent, root, (AppCompatTextView) bindings[6]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Each mapped view's layout tag is cleared, since those tags only serve as markers for
        // mapBindings.
        this.rootLayout.setTag(null);
        this.cardContainer = (ConstraintLayout) bindings[1];
        this.cardContainer.setTag(null);
        this.topCard = (CardView) bindings[2];
        this.topCard.setTag(null);
        this.topImage = (AppCompatImageView) bindings[3];
        this.topImage.setTag(null);
        this.bottomCard = (CardView) bindings[4];
        this.bottomCard.setTag(null);
        this.bottomImage = (AppCompatImageView) bindings[5];
        this.bottomImage.setTag(null);
        this.labelView.setTag(null);
        // Links the root view to this binding, so that lookups from the view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the selected flag, 1 for
        // the first-image field and 2 for the image-URL field. Only fieldId 0, a change of the
        // whole observable, is handled; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0: {
                ObservableBoolean observableBoolean = (ObservableBoolean) obj;
                return onChangeItemSelected(fieldId);
            }
            case 1: {
                ObservableField observableField = (ObservableField) obj;
                // Slot 1 holds the field from getFirstImage, so the bit 2 set by this handler
                // reloads the top image.
                return onChangeItemTitle(fieldId);
            }
            case 2: {
                ObservableField observableField = (ObservableField) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }

    public final boolean onChangeItemSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeItemTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLabel(BriveLorItem briveLorItem) {
        // Stores the item and marks bit 8, then notifies variable id 115 and schedules a rebind.
        // The new item's observables are registered during that rebind, not here.
        this.item = briveLorItem;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read after the flags are cleared, so a change made during this pass sets
        // fresh bits and leads to another pass.
        BriveLorItem briveLorItem = this.item;
        boolean selected = false;
        String bottomImageUrl = null;
        boolean notSelected;
        String subtitle;
        ImageClickAction imageClickAction;
        String topImageUrl;
        // Mask 31 matches any bit. Each inner block then tests its own mask, so only the affected
        // values are read.
        if ((j & 31) != 0) {
            // 25 = 16|8|1, so the selected flag is re-read when it changed, when the item changed,
            // or when everything was invalidated. Registering null for a missing item drops the
            // previous item's flag.
            if ((j & 25) != 0) {
                ObservableBoolean selectedState;
                if (briveLorItem != null) {
                    selectedState = briveLorItem.getSelected();
                } else {
                    selectedState = null;
                }
                updateRegistration(0, selectedState);
                if (selectedState != null) {
                    selected = selectedState.get();
                }
                // Example: selected becomes true, so j is 1. Since 1 & 25 is nonzero, notSelected
                // becomes false, and below the top card is hidden and the bottom card shown. Since
                // 1 & 24, 1 & 26 and 1 & 28 are all zero, the text, the click and the images are
                // left alone.
                notSelected = !selected;
            } else {
                notSelected = false;
            }
            // 24 = 16|8, because the title and the click target depend only on the item itself and
            // not on any observable.
            if ((j & 24) != 0 && briveLorItem != null) {
                subtitle = briveLorItem.getTitle();
                imageClickAction = this.clickAction;
                if (imageClickAction == null) {
                    imageClickAction = new ImageClickAction();
                    this.clickAction = imageClickAction;
                }
                // Pointing the cached action at the current item makes the listener that is
                // already attached act on it.
                imageClickAction.value = briveLorItem;
            } else {
                subtitle = null;
                imageClickAction = null;
            }
            // 26 = 16|8|2 covers the top image; slot 1 is re-registered to the current item's
            // first-image field.
            if ((j & 26) != 0) {
                ObservableField imageUrlsState;
                if (briveLorItem != null) {
                    imageUrlsState = briveLorItem.getFirstImage();
                } else {
                    imageUrlsState = null;
                }
                updateRegistration(1, imageUrlsState);
                if (imageUrlsState != null) {
                    topImageUrl = (String) imageUrlsState.get();
                } else {
                    topImageUrl = null;
                }
            } else {
                topImageUrl = null;
            }
            // 28 = 16|8|4 covers the bottom image, which is observed through slot 2.
            if ((j & 28) != 0) {
                ObservableField images;
                if (briveLorItem != null) {
                    images = briveLorItem.getImageUrlsState();
                } else {
                    images = null;
                }
                updateRegistration(2, images);
                if (images != null) {
                    bottomImageUrl = (String) images.get();
                }
            }
        } else {
            notSelected = false;
            subtitle = null;
            imageClickAction = null;
            topImageUrl = null;
        }
        if ((j & 24) != 0) {
            // When the item is null, the action passed here is null as well.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, imageClickAction);
            TextBindingAdapter.setTextValue(this.labelView, subtitle);
        }
        if ((j & 25) != 0) {
            // Called with 500 ms on the container of both cards before their visibility changes.
            ViewBindingsKt.beginFadeTransition(this.cardContainer, 500L);
            // The top card follows notSelected and the bottom card follows selected; in this
            // branch the two values are always opposite.
            ViewBindingsKt.bindVisibility(this.topCard, notSelected);
            ViewBindingsKt.bindVisibility(this.bottomCard, selected);
        }
        if ((j & 26) != 0) {
            AppCompatImageView appCompatImageView = this.topImage;
            // A null URL is still passed on, and the same placeholder drawable is given for both
            // drawable arguments.
            ViewBindingsKt.loadImage(appCompatImageView, topImageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.topImage.getContext(), R.drawable.placeholder), false);
        }
        if ((j & 28) != 0) {
            AppCompatImageView appCompatImageView2 = this.bottomImage;
            ViewBindingsKt.loadImage(appCompatImageView2, bottomImageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView2.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.bottomImage.getContext(), R.drawable.placeholder), false);
        }
    }

    /**
     * Function0 used as the row's click callback. value is dereferenced without a null check, so
     * executeBindings must have set it before any click.
     */
    public static final class ImageClickAction implements Function0 {
        public BriveLorItem value;

        @Override
        public final Object invoke() {
            BriveLorItem discoveryItem = this.value;
            // Sends a Navigate event with the item's id, index and title to the item's view model.
            discoveryItem.getViewModel().onEntityUpdated(new ProductEvent.Navigate(discoveryItem.getId(), discoveryItem.getIndex(), discoveryItem.getTitle()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 must match the id passed to notifyPropertyChanged in setLabel; any other id returns
        // false.
        if (115 == variableId) {
            setLabel((BriveLorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
