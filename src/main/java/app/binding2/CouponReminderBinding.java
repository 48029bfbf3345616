/*
 * Binds a coupon reminder tooltip layout to a MainViewModel: the image and HTML title follow the
 * view model's mainMessage LiveData, the bottom layout's visibility follows
 * visibilityState.visible, and taps on the top layout and close button run cached Function0
 * actions. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask matches. The bits are 0x1 for mainMessage, 0x2 for visible, 0x4 for a new view model
 * and 0x8 for invalidateAll.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import ui.event.ScreenAction;
import analytics.AnalyticsKt;
import html.HtmlExtensionsKt;
import main.MainViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.ui.main.MainViewState;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.main.MainMessage;
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;

public final class CouponReminderBinding extends BaseCheckoutBinding {

    /**
     * Maps the arrow view's id to binding slot 5, so mapBindings finds it by id rather than by a
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_arrow_up, 5);
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xc, 0xd and 0xe masks, so a new view model rebinds the
            // listeners, the message views and the visibility.
            mDirtyFlags |= 0x4L;
        }
        // 115 is the id setVariable matches, so observers of that property hear of the change.
        notifyPropertyChanged(115);
        requestRebind();
    }
    /**
     * Handles changes from the mainMessage LiveData on local field 0; only a whole-value change,
     * field id 0, marks bit 0x1.
     */
    public final boolean onFlagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change arriving during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = this.viewModel;
        boolean dataAdCouponMessageImageUrlVisibleHasCouponBEnableTrue = false;
        ObservableBoolean viewModelVisibilityStateVisible = null;
        CouponReminderBinding.TooltipAction viewModelOnClickToolTipAction = null;
        CouponReminderBinding.DismissAction androidViewViewOnClickListenerCallback;
        String dataAdCouponMessageImageUrl;
        Spanned textTitleSpanned;

        if ((dirtyFlags & 0xfL) != 0) {
            // Listeners are rebuilt only on bits 0x4 or 0x8; with no view model both stay null and
            // null listeners are handed to the views. The action objects are created once and
            // reused with their viewModel refreshed, so a listener attached here always holds a
            // non-null view model.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelOnClickToolTipAction = this.viewModelOnClickToolTipAction;
                if (viewModelOnClickToolTipAction == null) {
                    viewModelOnClickToolTipAction = new TooltipAction();
                    this.viewModelOnClickToolTipAction = viewModelOnClickToolTipAction;
                }
                viewModelOnClickToolTipAction.viewModel = viewModel;
                androidViewViewOnClickListenerCallback = this.viewModelOnClickCoupon;
                if (androidViewViewOnClickListenerCallback == null) {
                    androidViewViewOnClickListenerCallback = new DismissAction();
                    this.viewModelOnClickCoupon = androidViewViewOnClickListenerCallback;
                }
                androidViewViewOnClickListenerCallback.viewModel = viewModel;
            } else {
                viewModelOnClickToolTipAction = null;
                androidViewViewOnClickListenerCallback = null;
            }

            if ((dirtyFlags & 0xdL) != 0) {
                final MutableLiveData<MainMessage> viewModelMainMessage = ((viewModel != null) ? viewModel.mainMessage : null);
                // Registration on local field 0 swaps to the current LiveData, so a later message
                // update reaches onFieldChange with id 0, sets bit 0x1 and redraws only the image
                // and title.
                updateLiveDataRegistration(0, viewModelMainMessage);
                final MainMessage viewModelMainMessageGetValue = ((viewModelMainMessage != null) ? viewModelMainMessage.getValue() : null);
                String dataAdCouponMessageMessage;
                if (viewModelMainMessageGetValue != null) {
                    dataAdCouponMessageMessage = viewModelMainMessageGetValue.getMessage();
                    dataAdCouponMessageImageUrl = viewModelMainMessageGetValue.getImageUrl();
                } else {
                    dataAdCouponMessageImageUrl = null;
                    dataAdCouponMessageMessage = null;
                }
                // The message, or null when there is none, is formatted into the html_string
                // resource and parsed into a Spanned for the title.
                textTitleSpanned = HtmlExtensionsKt.fromHtml(this.textTitle.getResources().getString(R.string.html_string, dataAdCouponMessageMessage));
            } else {
                dataAdCouponMessageImageUrl = null;
                textTitleSpanned = null;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                final MainViewState viewModelVisibilityState = ((viewModel != null) ? viewModel.visibilityState : null);
                if (viewModelVisibilityState != null) {
                    viewModelVisibilityStateVisible = (ObservableBoolean) viewModelVisibilityState.visible;
                }
                // Registered as local field 1, so flipping visible reports through onFieldChange
                // and sets bit 0x2; with no visibility state the flag stays false.
                updateRegistration(1, viewModelVisibilityStateVisible);
                if (viewModelVisibilityStateVisible != null) {
                    dataAdCouponMessageImageUrlVisibleHasCouponBEnableTrue = viewModelVisibilityStateVisible.get();
                }
            }
        } else {
            textTitleSpanned = null;
            dataAdCouponMessageImageUrl = null;
            androidViewViewOnClickListenerCallback = null;
        }

        // Example: a mainMessage update alone leaves only bit 0x1, which misses 0xc and 0xe, so
        // the listeners and bottom visibility are left as they were and only the 0xd block runs.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.layoutTop, viewModelOnClickToolTipAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.buttonClose, androidViewViewOnClickListenerCallback);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // False both when visible is false and when there is no view model or visibility
            // state.
            ViewBindingsKt.bindVisibility(this.layoutBottom, dataAdCouponMessageImageUrlVisibleHasCouponBEnableTrue);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.loadImage(this.imageIcon, dataAdCouponMessageImageUrl, null, null, null, false);
            TextBindingAdapter.setText(this.textTitle, textTitleSpanned);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, but 0x8 lies in every mask tested in
                // executeBindings, so the next pass rebinds all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 1 is the visible ObservableBoolean and 0 the mainMessage LiveData; any other
        // id, or a field-specific change, is ignored and returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean viewModelVisibilityStateVisible = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        LiveData<?> viewModelMainMessage = (LiveData<?>) observable;
        return onFlagChanged(fieldId);
    }

    /**
     * Cached click actions, created on the first bind and reused, with their viewModel reset each
     * time the listeners are rebound.
     */
    public CouponReminderBinding.TooltipAction viewModelOnClickToolTipAction;
    public CouponReminderBinding.DismissAction viewModelOnClickCoupon;
    /**
     * Pending-change bits, read and written only inside synchronized blocks.
     */
    public long mDirtyFlags;
    public CouponReminderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layoutTop, ConstraintLayout layoutBottom, AppCompatImageButton buttonClose, AppCompatImageView imageIcon, AppCompatTextView textTitle) {
        super(bindingComponent, root, layoutTop, layoutBottom, buttonClose, imageIcon, textTitle);
    }

    /**
     * Inflated form (layout_tooltip_main_message): slot 0 is the root (layoutTop), 1 to 4 the tagged
     * views binding_1 to binding_4, 5 the arrow found by its id.
     */
    public CouponReminderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CouponReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
                (AppCompatImageButton) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4]);
        // The binding tags are cleared once mapBindings has found the views; setRootTag then ties
        // the root view to this binding and invalidateAll schedules the first full bind.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.buttonClose.setTag(null);
        this.imageIcon.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Top-layout tap: logs a home-page tooltip click with the message text as tooltip_title, posts
     * the message's scheme as a TextSubmitted action, then sets visible to false, which fires the
     * field 1 observer and hides the bottom layout on the next rebind.
     */
    public static final class TooltipAction implements Function0 {
        public MainViewModel viewModel;

        @Override
        public final Object invoke() {
            MainViewModel viewModel = this.viewModel;
            final LiveData<MainMessage> viewModelMainMessage = viewModel.mainMessage;
            final MainMessage viewModelMainMessageGetValue = viewModelMainMessage.getValue();
            final String tooltipMessage = ((viewModelMainMessageGetValue != null) ? viewModelMainMessageGetValue.getMessage() : null);
            final String tooltipTitle = tooltipMessage == null ? "" : tooltipMessage;
            PageName pageName = PageName.home;
            EventName eventName = EventName.CLICK;
            AnalyticsKt.logEvent(null, pageName, Section.tooltip, null, eventName, "coupon_reminder", null, null, (java.util.Map) androidx.camera.core.impl.l1_2.t(PropertyKey.tooltip_title, tooltipTitle), null, null, null);

            final MainMessage viewModelMainMessageGetValue2 = viewModelMainMessage.getValue();
            final String viewModelMainMessageGetValue2Scheme = ((viewModelMainMessageGetValue2 != null) ? viewModelMainMessageGetValue2.getScheme() : null);
            // A missing message or scheme is sent as an empty string, the same way the logged
            // title is.
            viewModel.postAction(new ScreenAction.TextSubmitted(viewModelMainMessageGetValue2Scheme != null ? viewModelMainMessageGetValue2Scheme : ""));

            ((ObservableBoolean) viewModel.visibilityState.visible).set(false);
            return null;
        }
    }
    /**
     * Close-button action: it only sets visible to false, which through the registration on local
     * field 1 triggers a rebind that hides the bottom layout; nothing is logged or posted.
     */
    public static final class DismissAction implements Function0 {
        public MainViewModel viewModel;

        @Override
        public final Object invoke() {
            ((ObservableBoolean) viewModel.visibilityState.visible).set(false);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted and goes to setViewModel; any other id returns false so
        // the caller knows nothing was set.
        if (115 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
