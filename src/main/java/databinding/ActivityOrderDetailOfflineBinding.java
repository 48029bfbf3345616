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
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.maps.MapView;
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderDetailViewModel;
import kr.zalnobex.me.idus.BR;
import android.widget.TextView;
import android.os.Bundle;
import android.content.Intent;
import kr.jalveren.clazz.offline.client.api.enums.OrderStatus;
import kr.jalveren.clazz.offline.client.ui.review.views.ReviewDetailActivity;
import kr.jalveren.clazz.offline.client.ui.review.views.WritingReviewActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kr.jalveren.clazz.offline.client.ui.order.views.OrderCancelDialogFragment;
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents;
import kr.jalveren.clazz.offline.client.api.model.order.Order;
import kr.jalveren.clazz.offline.client.api.model.order.OrderDetail;
import kr.jalveren.clazz.offline.client.api.model.order.PaymentInfo;
import kr.jalveren.clazz.offline.client.api.model.order.RefundInfo;
import kr.jalveren.clazz.offline.client.api.model.order.ReserveInfo;

/**
 * Binding of layout/activity_order_detail_offline, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. An offline class
 * order's detail (variable viewModel): the toolbar, the copy button and the map that the screen looks up, and the texts of the view
 * model's loaded detail (a cancelled order's refund among them).
 */
public class ActivityOrderDetailOfflineBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.b_copy_address, 2);
        sViewsWithIds.put(R.id.map_view, 3);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatButton bCopyAddress;
    @NonNull
    public final MapView mapView;
    @Nullable
    protected OrderDetailViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailOfflineBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityOrderDetailOfflineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (Toolbar) bindings[1];
        this.bCopyAddress = (AppCompatButton) bindings[2];
        this.mapView = (MapView) bindings[3];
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
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    /** A change of the view model's detail (field 0) redraws the order. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /** The loaded detail's order (status, class, number, day and persons, place), booker, payment and cancel policy. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        OrderDetailViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        updateRegistration(0, viewModel.getDetail());
        OrderDetail detail = viewModel.getDetail().get();
        Order order = detail == null ? null : detail.getOrderInfo();
        ReserveInfo booker = detail == null ? null : detail.getReserveInfo();
        PaymentInfo payment = detail == null ? null : detail.getPaymentInfo();
        TitleAndContents cancel = detail == null ? null : detail.getCancelInfo();
        android.content.res.Resources res = getRoot().getResources();
        text(R.id.text_order_detail_status, order == null ? null : order.getStatusLabel());
        text(R.id.text_order_detail_title, order == null ? null : order.getEduTitle());
        text(R.id.text_order_detail_number, order == null ? null : res.getString(R.string.offline_class_order_number, order.getOrderNumber()));
        text(R.id.text_order_detail_schedule, order == null ? null : res.getString(R.string.offline_class_order_schedule,
                order.getScheduleDate(), order.getStartTime(), order.getEndTime(),
                order.getReservedPerson() == null ? 0 : order.getReservedPerson()));
        text(R.id.text_order_detail_address, order == null ? null : order.getEduAddress());
        text(R.id.text_order_detail_booker, booker == null ? null
                : res.getString(R.string.offline_class_order_booker, booker.getReserveName(), booker.getReserveCellphone()));
        text(R.id.text_order_detail_payment, payment == null || payment.getPaymentPrice() == null ? null
                : res.getString(R.string.offline_class_order_payment, payment.getHowTo(), payment.getPaymentPrice()));
        RefundInfo refund = detail == null ? null : detail.getRefundInfo();
        text(R.id.text_order_detail_refund, refund == null || refund.getTotalCancelPrice() == null ? null
                : res.getString(R.string.offline_class_order_refund, refund.getTotalCancelPrice()));
        text(R.id.text_order_detail_cancel_policy, cancel == null ? null : cancel.getTitle() + ": " + cancel.getContents());
        RecyclerView notices = getRoot().findViewById(R.id.rv_order_detail_notices);
        if (notices.getLayoutManager() == null) notices.setLayoutManager(new LinearLayoutManager(notices.getContext()));
        if (notices.getAdapter() != viewModel.getAdapter()) notices.setAdapter(viewModel.getAdapter());
        // A booking that can still be cancelled (its detail carries the cancel policy) offers the cancel request, which
        // is handed the order and the policy.
        View cancelButton = getRoot().findViewById(R.id.btn_order_detail_cancel);
        cancelButton.setVisibility(order != null && cancel != null ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(order == null || cancel == null ? null : v -> {
            OrderCancelDialogFragment dialog = new OrderCancelDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable(OrderCancelDialogFragment.getKEY_ORDER_ITEM(), order);
            args.putParcelableArray(OrderCancelDialogFragment.getKEY_ITEMS(), new TitleAndContents[] {cancel});
            dialog.setArguments(args);
            dialog.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), "order_cancel");
        });
        // A held class is reviewed from its order: the review form of the order number, or the review it names.
        TextView reviewButton = getRoot().findViewById(R.id.btn_order_detail_review);
        boolean held = order != null && order.getStatus() == OrderStatus.CLASS_COMPLETE;
        boolean reviewed = held && order.getReviewId() != null && !Boolean.TRUE.equals(order.getReviewDeleted());
        reviewButton.setVisibility(held ? View.VISIBLE : View.GONE);
        reviewButton.setText(reviewed ? R.string.offline_class_order_review_show : R.string.offline_class_order_review_write);
        reviewButton.setOnClickListener(!held ? null : v -> v.getContext().startActivity(reviewed
                ? new Intent(v.getContext(), ReviewDetailActivity.class).putExtra("reviewId", order.getReviewId())
                        .putExtra("classId", order.getEduId() == null ? -1 : order.getEduId())
                : new Intent(v.getContext(), WritingReviewActivity.class).putExtra("orderNumber", order.getOrderNumber())));
    }

    private void text(int id, @Nullable CharSequence value) {
        TextView view = getRoot().findViewById(id);
        view.setText(value);
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    @NonNull
    public static ActivityOrderDetailOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_detail_offline, root, attachToRoot);
    }

    @NonNull
    public static ActivityOrderDetailOfflineBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
