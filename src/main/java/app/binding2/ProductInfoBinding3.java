package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.event3.EntityEventListener;
import eventfeed.EventFeedEvent;
import app.feed.event.FeedEventCarouselItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

public final class ProductInfoBinding3
        extends FrameImageTextBinding {

    /**
     * Maps the view id cv_image to slot 7 of the bindings array, so mapBindings can find a view
     * that carries no binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_image, 7);
    }

    public final ConstraintLayout mRootLayout;

    // Dirty bits: 0x1 name, 0x2 price, 0x4 status, 0x8 empathyText, 0x10 viewModel, 0x20 all.
    public long mDirtyFlags = -1L;

    public ProductInfoBinding3(DataBindingComponent bindingComponent, View root) {
        // The layout holds eight tagged or id-mapped views; the count 8 sizes the array read by
        // index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ProductInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the layout's tag order: 0 is the root, 1 to 6 are bound views
        // and 7 is the id-mapped frame.
        super(bindingComponent, root, (FrameLayout) bindings[7], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3]);

        // Tags are cleared so the binding tags from the layout do not stay on the views after
        // mapping.
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);
        hintText.setTag(null);
        setRootTag(root);

        // Marks every field dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x20 "all" bit; every mask in executeBindings includes 0x20, so each
            // block runs on a full rebind.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName(fieldId);
            case 1:
                return onChangeViewModelPrice(fieldId);
            case 2:
                return onChangeViewModelStatus(fieldId);
            case 3:
                // fieldId 0 means the whole observable changed; other property ids are ignored and
                // return false, so no rebind is queued.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPrice(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(FeedEventCarouselItem viewModel) {
        // The field is assigned before the dirty bit is set, so a rebind that reads the bit also
        // sees the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock so changes arriving during the rebind set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedEventCarouselItem viewModel = this.viewModel;
        float viewModelStatusDimension = 0.0F;
        OpenProductAction viewModelProductAction;
        String viewModelSubtitle;
        String viewModelStoreImage;
        String viewModelSubtitleKt;
        String viewModelImage;
        boolean viewModelPriceGet;
        boolean viewModelStatusGet;
        OpenStoreAction viewModelStoreAction;
        CharSequence viewModelEmpathyTextGet;
        CharSequence viewModelNameGet;

        if ((dirtyFlags & 0x3fL) != 0L) {
            // Plain fields are read only when the model itself (0x10) or everything (0x20)
            // changed, because they are not observable.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                // Click handlers are created once and reused; only their value is repointed, so
                // listeners are not reallocated on every rebind.
                viewModelProductAction = mProductHandler;
                if (viewModelProductAction == null) {
                    viewModelProductAction = new OpenProductAction();
                    mProductHandler = viewModelProductAction;
                }
                viewModelProductAction.value = viewModel;
                // FeedEventCarouselItem (listed) holds these under its own names: the story image, its text, the artist avatar
                // and the artist name (both open the artist).
                viewModelImage = viewModel.getContentImage();
                viewModelSubtitle = viewModel.getContent();
                viewModelStoreImage = viewModel.getArtistImage();
                viewModelSubtitleKt = viewModel.getArtistName();
                viewModelStoreAction = mStoreHandler;
                if (viewModelStoreAction == null) {
                    viewModelStoreAction = new OpenStoreAction();
                    mStoreHandler = viewModelStoreAction;
                }
                viewModelStoreAction.value = viewModel;
            } else {
                viewModelProductAction = null;
                viewModelImage = null;
                viewModelSubtitle = null;
                viewModelStoreImage = null;
                viewModelSubtitleKt = null;
                viewModelStoreAction = null;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField viewModelName;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getCommentText();
                } else {
                    viewModelName = null;
                }
                // Registration moves the listener to the new observable or drops it when null, so
                // a replaced model stops driving this view.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = (CharSequence) viewModelName.get();
                } else {
                    viewModelNameGet = null;
                }
            } else {
                viewModelNameGet = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean viewModelPrice;
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getHasComments();
                } else {
                    viewModelPrice = null;
                }
                updateRegistration(1, viewModelPrice);
                if (viewModelPrice != null) {
                    viewModelPriceGet = viewModelPrice.get();
                } else {
                    viewModelPriceGet = false;
                }
            } else {
                viewModelPriceGet = false;
            }
            // For status, 0x34 is 0x4 status plus 0x10 model plus 0x20 all; the same pattern gives
            // 0x31, 0x32 and 0x38 for the other fields.
            long statusFlags = dirtyFlags & 0x34L;
            if (statusFlags != 0L) {
                ObservableBoolean viewModelStatus;
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getHasEmpathies();
                } else {
                    viewModelStatus = null;
                }
                updateRegistration(2, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                } else {
                    viewModelStatusGet = false;
                }
                if (statusFlags != 0L) {
                    // Sets bit 0x80 for true or 0x40 for false in the local copy only; no later
                    // mask in this method tests those bits.
                    dirtyFlags |= viewModelStatusGet ? 0x80L : 0x40L;
                }
                // Status true gives the default_space_8 dimension as the title text size, false
                // gives zero_space.
                viewModelStatusDimension = titleText.getResources()
                        .getDimension(viewModelStatusGet ? R.dimen.default_space_8 : R.dimen.zero_space);
            } else {
                viewModelStatusGet = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField viewModelEmpathyText;
                if (viewModel != null) {
                    // read viewModel.empathyText
                    viewModelEmpathyText = viewModel.getEmpathyText();
                } else {
                    viewModelEmpathyText = null;
                }
                updateRegistration(3, viewModelEmpathyText);
                if (viewModelEmpathyText != null) {
                    viewModelEmpathyTextGet = (CharSequence) viewModelEmpathyText.get();
                } else {
                    viewModelEmpathyTextGet = null;
                }
            } else {
                viewModelEmpathyTextGet = null;
            }
        } else {
            viewModelPriceGet = false;
            viewModelStoreAction = null;
            viewModelSubtitle = null;
            viewModelProductAction = null;
            viewModelStatusGet = false;
            viewModelEmpathyTextGet = null;
            viewModelImage = null;
            viewModelSubtitleKt = null;
            viewModelNameGet = null;
            viewModelStoreImage = null;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            AppCompatImageView leftIcon = this.leftIcon;
            ViewBindingsKt.loadCroppedImage(leftIcon, viewModelImage,
                    DrawableUtils.getDrawable(leftIcon.getContext(), R.drawable.ic_logo_empty_small),
                    DrawableUtils.getDrawable(this.leftIcon.getContext(), R.drawable.ic_logo_empty_small), null,
                    this.leftIcon.getResources().getDimension(R.dimen.default_space_12));
            AppCompatImageView rightIcon = this.rightIcon;
            ViewBindingsKt.loadImage(rightIcon, viewModelStoreImage, "center_crop",
                    DrawableUtils.getDrawable(rightIcon.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.rightIcon.getContext(), R.drawable.ic_logo_empty), true);
            // Delay 0 passes no extra wait to the throttled listener; a null action is passed when
            // the model is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightIcon, viewModelProductAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mRootLayout, viewModelStoreAction);
            TextBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            TextBindingAdapter.setText(this.hintText, viewModelSubtitleKt);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.hintText, viewModelProductAction);
        }
        // Status and price both write to titleText, so the order of these blocks decides which
        // write runs last on a full rebind.
        if ((dirtyFlags & 0x34L) != 0L) {
            DimenUtils.setTextSize(this.titleText, viewModelStatusDimension);
            ViewBindingsKt.setVisibleOrGone(this.valueText, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.titleText, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            TextBindingAdapter.setText(this.valueText, viewModelEmpathyTextGet);
        }
    }

    /**
     * Reads value without a null check, so it must only be invoked after executeBindings has set
     * it from a non-null model.
     */
    public static final class OpenProductAction implements Function0 {
        public FeedEventCarouselItem value;

        @Override
        public final Object invoke() {
            FeedEventCarouselItem item = value;
            item.getEventNotifier().onEntityUpdated(
                    new EventFeedEvent.EventFeedArtistEvent(item.getArtistUuid(), item.getUuid(), item.getIndex()));
            return null;
        }
    }

    /**
     * Same precondition as OpenProductAction: value must be set before a click reaches invoke.
     */
    public static final class OpenStoreAction implements Function0 {
        public FeedEventCarouselItem value;

        @Override
        public final Object invoke() {
            FeedEventCarouselItem item = value;
            EntityEventListener eventNotifier = item.getEventNotifier();
            String artistUuid = item.getArtistUuid();
            String uuid = item.getUuid();
            int index = item.getIndex();
            eventNotifier.onEntityUpdated(new EventFeedEvent.EventFeedCommentEvent(uuid, artistUuid, index));
            return null;
        }
    }

    public OpenProductAction mProductHandler;
    public OpenStoreAction mStoreHandler;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((FeedEventCarouselItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
