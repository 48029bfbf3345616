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
import kr.zalnobex.me.idus.BR;
import android.util.SparseIntArray;
import android.widget.TextView;
import java.util.Locale;
import ticketviewmodel.TicketViewModel;

/**
 * Binding of layout/activity_online_detail_ticket_selector, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variable viewModel.
 */
public class ActivityOnlineDetailTicketSelectorBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_ticket_freepass, 1);
        sViewsWithIds.put(R.id.tv_ticket_freepass_title, 2);
        sViewsWithIds.put(R.id.tv_ticket_freepass_price, 3);
        sViewsWithIds.put(R.id.cl_ticket_main, 4);
        sViewsWithIds.put(R.id.tv_ticket_main_title, 5);
        sViewsWithIds.put(R.id.tv_ticket_main_price, 6);
    }

    /** The subscription (freepass) ticket's card, title and price. */
    @NonNull
    public final View clTicketFreepass;
    @NonNull
    public final TextView tvTicketFreepassTitle;
    @NonNull
    public final TextView tvTicketFreepassPrice;
    /** The class ticket's card, title and price. */
    @NonNull
    public final View clTicketMain;
    @NonNull
    public final TextView tvTicketMainTitle;
    @NonNull
    public final TextView tvTicketMainPrice;
    @Nullable
    protected Object mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityOnlineDetailTicketSelectorBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityOnlineDetailTicketSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clTicketFreepass = (View) bindings[1];
        this.tvTicketFreepassTitle = (TextView) bindings[2];
        this.tvTicketFreepassPrice = (TextView) bindings[3];
        this.clTicketMain = (View) bindings[4];
        this.tvTicketMainTitle = (TextView) bindings[5];
        this.tvTicketMainPrice = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expression to its views (the screens set them): only the pending state is cleared. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        if (!(mViewModel instanceof TicketViewModel)) return;
        TicketViewModel viewModel = (TicketViewModel) mViewModel;
        clTicketFreepass.setVisibility(viewModel.getHasFreepass() ? View.VISIBLE : View.GONE);
        bindTicket(viewModel, viewModel.getFreepassTicket(), clTicketFreepass, tvTicketFreepassTitle, tvTicketFreepassPrice);
        bindTicket(viewModel, viewModel.getMainTicket(), clTicketMain, tvTicketMainTitle, tvTicketMainPrice);
    }

    /** A ticket's card: its title, its price, whether it is the chosen one; a tap chooses it. */
    private void bindTicket(TicketViewModel viewModel, TicketViewModel.TicketItem ticket, View card, TextView title, TextView price) {
        title.setText(ticket.getTitle());
        price.setText(ticket.getPrice() == null ? null
            : getRoot().getResources().getString(R.string.online_class_ticket_price, String.format(Locale.KOREA, "%,.0f", ticket.getPrice())));
        card.setSelected(ticket.isSelected().get());
        card.setOnClickListener(v -> viewModel.select(ticket));
    }

    @NonNull
    public static ActivityOnlineDetailTicketSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineDetailTicketSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_online_detail_ticket_selector, root, attachToRoot);
    }

    @NonNull
    public static ActivityOnlineDetailTicketSelectorBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
