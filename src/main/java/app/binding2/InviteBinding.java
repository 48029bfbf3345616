/*
 * Binds the friend-invite screen to a FriendInviteViewModel: each ObservableField of the view
 * model's state (title, introduce, coupon stamp, html text, network status, kakao, benefit,
 * status) is registered as a local field, and its value goes to a text view or to one of seven
 * included child bindings. setViewModel and onFieldChange set bits in dirtyFlags; executeBindings
 * takes and clears them under the lock, recomputes only values whose mask matches, then runs the
 * child bindings in the same pass. The invite button calls InviteClickHandler, which sends a
 * refresh action back to the view model.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import app.friendinvite.FriendInviteViewModel;
import screen.ScreenAction;
import friendinvitemodel.OpenGraphDetail;
import app.data.model.ItemKey;
import app.data.model.ItemRecord;
import app.data.model.LabeledItem;
import app.data.model.OpenGraphText;
import app.friendinvite.state.FriendInviteState;
import html.HtmlExtensionsKt;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.R;

public final class InviteBinding extends OrderDetailBinding3 {
    /**
     * Bit layout: a change of local field n sets bit 1<<n (n from 0 to 13), 0x4000 marks a new
     * view model and 0x8000 a full invalidation.
     */
    public long dirtyFlags;
    /**
     * Created on first need and reused across passes; only its viewModel field is rewritten.
     */
    public InviteClickHandler clickHandler;
    /**
     * Child binding for the included layout_loading at slot 13; it receives the network status.
     */
    public final NetworkImageBinding loadingBinding;
    /**
     * Built once in the static block and shared by every instance.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Lets mapBindings fill slots 14, 15 and 16 by view id.
     */
    public static final SparseIntArray viewIds;

    public InviteBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots, indices 0 to 16, covering plain views, included layouts and the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIds));
    }

    private InviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[3], (TextPairBindingBase) bindings[9], (IconRowBinding) bindings[11], (PriceRowBindingBase) bindings[8], (AbstractLabelBinding) bindings[10], (BaseInfoBinding) bindings[12], (ToolbarBinding4) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (View) bindings[14], (View) bindings[15]);
        // Every bit is set until invalidateAll at the end of the constructor replaces the value
        // with 0x8000.
        this.dirtyFlags = -1L;
        this.inviteButton.setTag(null);
        this.inviteLayout.setTag(null);
        // Links each included binding to this one as its container; each is linked only when its
        // slot held a binding.
        ViewDataBinding includedBinding = this.baseInfo;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        includedBinding = this.multiTextDetail;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        includedBinding = this.textPair;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        includedBinding = this.labelBinding;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        includedBinding = this.iconRow;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        includedBinding = this.navigationToolbar;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Held in a field of this class rather than the superclass, then linked like the other
        // includes.
        this.loadingBinding = (NetworkImageBinding) bindings[13];
        if (this.loadingBinding != null) {
            setContainedBinding(this.loadingBinding);
        }

        ((ConstraintLayout) bindings[2]).setTag(null);
        this.codeView.setTag(null);
        this.htmlView.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all seven included bindings so each observes under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.navigationToolbar.setLifecycleOwner(lifecycleOwner);
        this.textPair.setLifecycleOwner(lifecycleOwner);
        this.baseInfo.setLifecycleOwner(lifecycleOwner);
        this.labelBinding.setLifecycleOwner(lifecycleOwner);
        this.multiTextDetail.setLifecycleOwner(lifecycleOwner);
        this.iconRow.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(FriendInviteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4000 matches every value mask in executeBindings, since each one includes 0xc000.
            this.dirtyFlags |= 16384L;
        }
        // 115 is the view-model variable id also handled in setVariable.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public final boolean onChangeNavigationToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeIconRow(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeMultiTextDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeBaseInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeLabelBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeTextPair(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 12, which executeBindings registers for state.benefit; bit 4096 is in
     * the 0xd000 benefit mask.
     */
    public final boolean onChangeCategoryDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 2, registered for state.introduce; bit 4 reaches the 0xc004 mask.
     */
    public final boolean onChangeFilter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 11, registered for state.kakao; bit 2048 is in the 0xc800 mask.
     */
    public final boolean onChangeSortOption(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 9, registered for state.networkStatus; bit 512 is in the 0xc200 mask.
     */
    public final boolean onChangeDisplayMode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 6, registered for state.couponStamp; bit 64 is in the 0xc040 mask.
     */
    public final boolean onChangeDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 8, registered for state.htmlText; bit 256 is in the 0xc100 mask.
     */
    public final boolean onChangeNetworkStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing under the lock leaves any change made during this pass as fresh bits for
            // the next one.
            this.dirtyFlags = 0L;
        }

        FriendInviteViewModel viewModel = this.viewModel;
        ItemRecord status = null;
        InviteClickHandler clickHandler;
        String title;
        OpenGraphText introduce;
        ItemKey couponStamp;
        String code;
        Spanned html;
        NetworkStatus networkStatus;
        LabeledItem kakao;
        OpenGraphDetail benefit;
        // 0xfb46 is the union of every mask below (bits 2, 4, 64, 256, 512, 2048, 4096, 8192,
        // 0x4000 and 0x8000); if none is set, only the child bindings' own passes at the end run.
        if ((0xfb46L & flags) != 0L) {
            // The handler is only built when there is a view model; otherwise null is passed on to
            // the button.
            if ((flags & 0xc000L) != 0L && viewModel != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new InviteClickHandler();
                    this.clickHandler = clickHandler;
                }

                clickHandler.viewModel = viewModel;
            } else {
                clickHandler = null;
            }

            // A null view model or null state leaves every field value below null.
            FriendInviteState state = viewModel != null ? viewModel.getState() : null;

            // Each block follows one pattern: when its mask matches, it re-points local field n at
            // the current state's field and reads the value; for example a title change sets bit
            // 2, which matches 0xc002, while 0x4000 or 0x8000 match every block.
            if ((flags & 0xc002L) != 0L) {
                ObservableField titleField = state != null ? state.title : null;
                // Passing null here drops the registration left from an earlier state.
                this.updateRegistration(1, titleField);
                title = titleField != null ? (String) titleField.get() : null;
            } else {
                title = null;
            }

            if ((flags & 0xc004L) != 0L) {
                ObservableField introduceField = state != null ? state.introduce : null;
                this.updateRegistration(2, introduceField);
                introduce = introduceField != null ? (OpenGraphText) introduceField.get() : null;
            } else {
                introduce = null;
            }

            if ((flags & 0xc040L) != 0L) {
                ObservableField couponStampField = state != null ? state.couponStamp : null;
                this.updateRegistration(6, couponStampField);
                couponStamp = couponStampField != null ? (ItemKey) couponStampField.get() : null;
                // code is the coupon stamp's own code string, null when no stamp is set.
                code = couponStamp != null ? couponStamp.getCode() : null;
            } else {
                couponStamp = null;
                code = null;
            }

            if ((flags & 0xc100L) != 0L) {
                ObservableField htmlField = state != null ? state.htmlText : null;
                this.updateRegistration(8, htmlField);
                String htmlValue = htmlField != null ? (String) htmlField.get() : null;
                // The raw value is formatted into the html_string resource and then parsed as
                // HTML; this happens even when the field value is null.
                html = HtmlExtensionsKt.fromHtml(this.htmlView.getResources().getString(R.string.html_string, htmlValue));
            } else {
                html = null;
            }

            if ((flags & 0xc200L) != 0L) {
                ObservableField networkStatusField = state != null ? state.networkStatus : null;
                this.updateRegistration(9, networkStatusField);
                networkStatus = networkStatusField != null ? (NetworkStatus) networkStatusField.get() : null;
            } else {
                networkStatus = null;
            }

            if ((flags & 0xc800L) != 0L) {
                ObservableField kakaoField = state != null ? state.kakao : null;
                this.updateRegistration(11, kakaoField);
                kakao = kakaoField != null ? (LabeledItem) kakaoField.get() : null;
            } else {
                kakao = null;
            }

            if ((flags & 0xd000L) != 0L) {
                ObservableField benefitField = state != null ? state.benefit : null;
                this.updateRegistration(12, benefitField);
                benefit = benefitField != null ? (OpenGraphDetail) benefitField.get() : null;
            } else {
                benefit = null;
            }

            // status keeps its null initial value unless this block reads it.
            if ((flags & 0xe000L) != 0L) {
                ObservableField statusField = state != null ? state.status : null;
                this.updateRegistration(13, statusField);
                if (statusField != null) {
                    status = (ItemRecord) statusField.get();
                }
            }
        } else {
            status = null;
            clickHandler = null;
            html = null;
            title = null;
            introduce = null;
            couponStamp = null;
            code = null;
            networkStatus = null;
            kakao = null;
            benefit = null;
        }

        if ((flags & 0xc000L) != 0L) {
            // Zero delay; a null handler is passed through when there is no view model.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.inviteButton, clickHandler);
        }

        if ((flags & 0xd000L) != 0L) {
            // Included bindings only receive values here; they render them in the
            // executeBindingsOn calls at the end.
            this.textPair.setItem(benefit);
        }

        if ((flags & 0xc040L) != 0L) {
            this.iconRow.setModel(couponStamp);
            TextBindingAdapter.setText(this.codeView, code);
        }

        if ((flags & 0xc004L) != 0L) {
            this.multiTextDetail.setModel(introduce);
        }

        if ((flags & 0xc800L) != 0L) {
            this.labelBinding.setModel(kakao);
        }

        if ((flags & 0xe000L) != 0L) {
            this.baseInfo.setViewModel(status);
        }

        // Only a full invalidation sets the toolbar title, since it comes from a fixed string
        // resource.
        if ((0x8000L & flags) != 0L) {
            this.navigationToolbar.setTitle(this.getRoot().getResources().getString(R.string.id_referralTitle));
        }

        if ((flags & 0xc200L) != 0L) {
            this.loadingBinding.setNetworkStatus(networkStatus);
        }

        if ((flags & 0xc100L) != 0L) {
            TextBindingAdapter.setText(this.htmlView, html);
        }

        if ((flags & 0xc002L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }

        // Runs after all inputs above are set, so each child renders this pass's values at once
        // instead of waiting for its own rebind.
        executeBindingsOn(this.navigationToolbar);
        executeBindingsOn(this.textPair);
        executeBindingsOn(this.baseInfo);
        executeBindingsOn(this.labelBinding);
        executeBindingsOn(this.multiTextDetail);
        executeBindingsOn(this.iconRow);
        executeBindingsOn(this.loadingBinding);
    }

    /**
     * Handles local field 1, registered for state.title; bit 2 is in the 0xc002 mask.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or any of the seven included bindings has unapplied bits.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.navigationToolbar.hasPendingBindings()) {
            return true;
        } else if (this.textPair.hasPendingBindings()) {
            return true;
        } else if (this.baseInfo.hasPendingBindings()) {
            return true;
        } else if (this.labelBinding.hasPendingBindings()) {
            return true;
        } else if (this.multiTextDetail.hasPendingBindings()) {
            return true;
        } else if (this.iconRow.hasPendingBindings()) {
            return true;
        } else if (this.loadingBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops other bits; 0x8000 alone matches every mask, and each child is
            // invalidated as well so it redraws fully.
            this.dirtyFlags = 32768L;
        }

        this.navigationToolbar.invalidateAll();
        this.textPair.invalidateAll();
        this.baseInfo.invalidateAll();
        this.labelBinding.invalidateAll();
        this.multiTextDetail.invalidateAll();
        this.iconRow.invalidateAll();
        this.loadingBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are those given to updateRegistration in executeBindings; each case sets
        // bit 1<<localFieldId when the field id is 0 (a whole-object change) and returns true.
        switch(localFieldId) {
            case 0:
                return this.onChangeTextPair(fieldId);
            case 1:
                return this.onChangeViewModel(fieldId);
            case 2:
                return this.onChangeFilter(fieldId);
            case 3:
                return this.onChangeNavigationToolbar(fieldId);
            case 4:
                return this.onChangeIconRow(fieldId);
            case 5:
                return this.onChangeLabelBinding(fieldId);
            case 6:
                return this.onChangeDescription(fieldId);
            case 7:
                return this.onChangeBaseInfo(fieldId);
            case 8:
                return this.onChangeNetworkStatus(fieldId);
            case 9:
                return this.onChangeDisplayMode(fieldId);
            case 10:
                return this.onChangeMultiTextDetail(fieldId);
            case 11:
                return this.onChangeSortOption(fieldId);
            case 12:
                return this.onChangeCategoryDetail(fieldId);
            case 13:
                // Local field 13, registered for state.status; bit 0x2000 is in the 0xe000 mask.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2000L;
                    }

                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    static {
        // Slot 0 is the root view; its includes are the navigation toolbar at slot 7 and the
        // loading layout at slot 13.
        String[] rootNames = new String[]{"layout_navigation_toolbar", "layout_loading"};
        int[] rootIndexes = new int[]{7, 13};
        int[] rootLayoutIds = new int[]{R.layout.layout_navigation_toolbar, R.layout.layout_loading};
        // Sized to the same 17 slots passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(0, rootNames, rootIndexes, rootLayoutIds);
        // Included inside the view at slot 2: the introduce layout at slot 8 and the status layout
        // at slot 12.
        String[] statusNames = new String[]{"layout_invite_introduce", "layout_invite_status"};
        int[] statusIndexes = new int[]{8, 12};
        int[] statusLayoutIds = new int[]{R.layout.layout_invite_introduce, R.layout.layout_invite_status};
        includes.setIncludes(2, statusNames, statusIndexes, statusLayoutIds);
        // Included inside the view at slot 3: benefit, kakao and coupon stamp at slots 9, 10 and
        // 11.
        String[] benefitNames = new String[]{"layout_invite_benefit", "layout_invite_kakao", "layout_invite_coupon_stamp"};
        int[] benefitIndexes = new int[]{9, 10, 11};
        int[] benefitLayoutIds = new int[]{R.layout.layout_invite_benefit, R.layout.layout_invite_kakao, R.layout.layout_invite_coupon_stamp};
        includes.setIncludes(3, benefitNames, benefitIndexes, benefitLayoutIds);
        viewIds = new SparseIntArray();
        viewIds.put(R.id.v_divider, 14);
        viewIds.put(R.id.v_divider2, 15);
        viewIds.put(R.id.cl_warning, 16);
    }

    /**
     * Function0 handed to the invite button; it sends ScreenAction.Refresh to the view model
     * stored by executeBindings and returns null, and executeBindings sets viewModel before
     * passing the handler out.
     */
    public static final class InviteClickHandler implements Function0 {
        public FriendInviteViewModel viewModel;

        @Override
        public final Object invoke() {
            this.viewModel.onEntityUpdated(ScreenAction.Refresh.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (115 == variableId) {
            setViewModel((FriendInviteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
