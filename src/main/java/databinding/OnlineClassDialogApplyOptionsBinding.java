package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import android.util.SparseIntArray;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.zalnobex.me.idus.BR;
import android.widget.TextView;
import java.util.Locale;
import kr.jalveren.clazz.online.client.api.model.Ticket;
import kr.jalveren.clazz.online.client.api.model.detail.Prep;
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel;
import ticket.TicketAction;

/**
 * Binding of layout/online_class_dialog_apply_options, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variables vm, isVisible.
 */
public class OnlineClassDialogApplyOptionsBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_online_class_option, 1);
        sViewsWithIds.put(R.id.btn_apply, 2);
        sViewsWithIds.put(R.id.v_show_options, 3);
        sViewsWithIds.put(R.id.v_hide_options, 4);
        sViewsWithIds.put(R.id.v_toggle_options, 5);
        sViewsWithIds.put(R.id.ll_online_class_options, 6);
        sViewsWithIds.put(R.id.tv_online_class_option_ticket, 7);
        sViewsWithIds.put(R.id.tv_online_class_option_materials, 8);
    }

    @NonNull
    public final ConstraintLayout clOnlineClassOption;
    @NonNull
    public final AppCompatButton btnApply;
    @NonNull
    public final View vShowOptions;
    @NonNull
    public final View vHideOptions;
    @NonNull
    public final View vToggleOptions;
    @NonNull
    public final View llOnlineClassOptions;
    @NonNull
    public final TextView tvOnlineClassOptionTicket;
    @NonNull
    public final TextView tvOnlineClassOptionMaterials;
    @Nullable
    protected Object mVm;
    @Nullable
    protected Boolean mIsVisible;
    private long mDirtyFlags = -1L;

    public OnlineClassDialogApplyOptionsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private OnlineClassDialogApplyOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.clOnlineClassOption = (ConstraintLayout) bindings[1];
        this.btnApply = (AppCompatButton) bindings[2];
        this.vShowOptions = (View) bindings[3];
        this.vHideOptions = (View) bindings[4];
        this.vToggleOptions = (View) bindings[5];
        this.llOnlineClassOptions = (View) bindings[6];
        this.tvOnlineClassOptionTicket = (TextView) bindings[7];
        this.tvOnlineClassOptionMaterials = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((Object) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable Object vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public Object getVm() {
        return mVm;
    }

    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 and 1: the subscription ticket's and the class ticket's selected flags (the ticket selector's
        // choice), which change the ticket row.
        if (localFieldId != 0 && localFieldId != 1) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * The options show while isVisible is true: the chosen ticket of the view model's class (the subscription's
     * title, or the class ticket's sale price; a tap opens the ticket selector) and the materials picked so far.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        llOnlineClassOptions.setVisibility(Boolean.TRUE.equals(mIsVisible) ? View.VISIBLE : View.GONE);
        if (!(mVm instanceof DetailViewModel)) return;
        DetailViewModel vm = (DetailViewModel) mVm;
        DetailViewModel.ClassDetail detail = vm.getClassDetail().getValue();
        updateRegistration(0, detail == null ? null : detail.getSubscriptionTicket().isSelected());
        updateRegistration(1, detail == null ? null : detail.getNormalTicket().isSelected());
        String ticket = null;
        if (detail != null && detail.getSubscriptionTicket().isSelected().get() && detail.getSubscriptionTicket().getTicket() != null) {
            ticket = detail.getSubscriptionTicket().getTicket().getTitle();
        } else if (detail != null && detail.getNormalTicket().getTicket() != null) {
            Ticket classTicket = detail.getNormalTicket().getTicket();
            Float price = classTicket.getPriceSale() != null ? classTicket.getPriceSale() : classTicket.getPriceOrigin();
            ticket = getRoot().getResources().getString(R.string.online_class_detail_ticket_price,
                String.format(Locale.KOREA, "%,.0f", price == null ? 0f : price));
        }
        tvOnlineClassOptionTicket.setText(ticket);
        // The ticket row opens the ticket selector (the detail screen's TicketAction.SelectClick).
        tvOnlineClassOptionTicket.setOnClickListener(v -> vm.sendEvent(TicketAction.SelectClick.INSTANCE));
        StringBuilder materials = new StringBuilder();
        for (Prep prep : vm.getPrepItems()) {
            if (materials.length() > 0) materials.append(", ");
            materials.append(prep.getName());
        }
        tvOnlineClassOptionMaterials.setText(materials.toString());
    }

    @NonNull
    public static OnlineClassDialogApplyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassDialogApplyOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_dialog_apply_options, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassDialogApplyOptionsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
