/*
 * Binds an ImpressionItemState to a banner card. The current StampBannerData supplies the
 * background color, icon image and benefit text, the hasBanners flag shows or hides the CardView,
 * and the state is passed to ImpressionBoundView.setImpressionTrackable. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits under the lock and updates only the views whose bits are set. Bits: 1
 * hasBanners changed, 2 currentBanner changed, 4 viewModel replaced, 8 full invalidation. A tap on
 * the root layout goes through ClickHandler to onClick, which reports a ClickStampBanner event.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import app.stamp.banner.ImpressionItemState;
import app.stamp.banner.StampBannerData;
import app.detail.event.ClickStampBanner;
import callback.ClickHandler;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ImpressionCardBinding extends IconTextBinding4 implements ClickHandler.ClickListener {
    /**
     * Maps the view id iv_arrow to slot 5 of the array mapBindings fills; slots 0 to 4 are the
     * views the constructor casts and stores.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 8, the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;
    public final CardView impressionImage;
    public final ImpressionBoundView impressionView;
    public final ClickHandler clickListener;

    static {
        viewIdMap.put(R.id.iv_arrow, 5);
    }

    public ImpressionCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 6 views from the layout into an array that the private constructor
        // casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ImpressionCardBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (ConstraintLayout) mapBindings[1], (AppCompatImageView) mapBindings[2], (AppCompatTextView) mapBindings[3]);
        // Each mapped view's tag is cleared once the view has been captured in a field.
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.impressionImage = (CardView) mapBindings[0];
        this.impressionImage.setTag(null);
        this.impressionView = (ImpressionBoundView) mapBindings[4];
        this.impressionView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // One ClickHandler with id 1 routes root-layout taps to onClick; it is attached only on a
        // full rebind (bit 8).
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ImpressionItemState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 115 is the same id that setVariable accepts for this binding.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * Called through onFieldChange for local field 0, the registered hasBanners observable. Field
     * id 0 means the value changed, which sets bit 1 and returns true so a rebind is scheduled.
     */
    public final boolean onChangeViewModelIsBannerPage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int clickIndex) {
        // Reads the banner shown at tap time, not one captured at bind time. With no view model or
        // no current banner, the tap does nothing.
        ImpressionItemState impressionItemState = this.viewModel;
        if (impressionItemState != null) {
            StampBannerData itemState = impressionItemState.getCurrentBanner().get();
            if (itemState != null) {
                itemState.getEventNotifier().onEntityUpdated(new ClickStampBanner(itemState.getArtistUuid(), itemState.getScheme())); // the detail screen's stamp banner tap
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImpressionItemState impressionItemState = this.viewModel;
        // Stays 0 when there is no current banner, so the root background becomes a fully
        // transparent ColorDrawable.
        int backgroundColor = 0;
        SpannableStringBuilder spannableStringBuilder = null;
        boolean isBannerPage;
        String imageUrl;
        // Mask 13 is bits 1, 4 and 8 (hasBanners, view model, full); mask 14 is bits 2, 4 and 8
        // (currentBanner, view model, full). Example: if only currentBanner changes, the flags are
        // 2, so 2 & 13 is 0. Visibility is then left as it is, while color, icon and text are
        // rebound.
        if ((15L & dirtyFlags) != 0L) {
            if ((13L & dirtyFlags) != 0L) {
                ObservableBoolean bannerPageFlag;
                if (impressionItemState != null) {
                    bannerPageFlag = impressionItemState.getHasBanners(); // the banner flag: any banner to show
                } else {
                    bannerPageFlag = null;
                }
                // Registering in slot 0 makes later hasBanners changes call onFieldChange with
                // localFieldId 0; a null observable drops the previous registration.
                updateRegistration(0, bannerPageFlag);
                if (bannerPageFlag != null) {
                    isBannerPage = bannerPageFlag.get();
                } else {
                    isBannerPage = false;
                }
            } else {
                isBannerPage = false;
            }
            if ((dirtyFlags & 14L) != 0L) {
                ObservableField observableField;
                if (impressionItemState != null) {
                    observableField = impressionItemState.getCurrentBanner(); // the shown banner
                } else {
                    observableField = null;
                }
                // Slot 1 watches currentBanner, so swapping the banner arrives as localFieldId 1
                // and sets bit 2.
                updateRegistration(1, observableField);
                StampBannerData itemState;
                if (observableField != null) {
                    itemState = (StampBannerData) observableField.get();
                } else {
                    itemState = null;
                }
                if (itemState != null) {
                    spannableStringBuilder = itemState.getBenefitText();
                    backgroundColor = itemState.getBgColor();
                    imageUrl = itemState.getIconImageUrl();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
        } else {
            isBannerPage = false;
            imageUrl = null;
        }
        if ((dirtyFlags & 14L) != 0L) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            // The icon loads from the banner's URL with the placeholder drawable; a missing banner
            // passes a null URL.
            ViewBindingsKt.loadImage(this.iconImage, imageUrl, null, DrawableUtils.getDrawable(this.iconImage.getContext(), R.drawable.placeholder), null, false);
            TextBindingAdapter.setText(this.titleText, spannableStringBuilder);
        }
        if ((8L & dirtyFlags) != 0L) {
            // The listener object never changes, so it is set only on a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((13L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.impressionImage, isBannerPage);
        }
        if ((dirtyFlags & 12L) != 0L) {
            // Mask 12 is bits 4 and 8, so the tracker is re-pointed only when the view model
            // itself changes, not when its observables do.
            this.impressionView.setImpressionTrackable(impressionItemState);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 8 alone is enough because every mask in executeBindings includes bit 8.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is hasBanners (bit 1) and 1 is currentBanner (bit 2). Any other field id
        // is ignored and returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return onChangeViewModelIsBannerPage(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setViewModel((ImpressionItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
