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
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import kr.zalnobex.me.idus.BR;
import android.widget.TextView;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.CheckoutViewModel;
import kr.jalveren.clazz.online.client.ui.checkout.viewmodel.PaymentMethodViewModel;
import kr.jalveren.clazz.online.client.api.model.checkout.Prep;
import kr.jalveren.clazz.online.client.api.model.payment.PaymentRequest;
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod;
import kr.jalveren.iduscommon.v2.api.model.checkout.CreditCard;
import kr.jalveren.iduscommon.v2.ui.checkout.viewmodel.CouponViewModel;
import coupon.CouponItem;
import java.util.List;

/**
 * Binding of layout/online_class_activity_checkout, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variable viewModel.
 */
public class OnlineClassActivityCheckoutBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_online_class_layout_checkout_artist_info, 2);
        sViewsWithIds.put(R.id.iv_support_artist_info, 3);
        sViewsWithIds.put(R.id.tv_checkout_total_price, 4);
        sViewsWithIds.put(R.id.tv_checkout_expected_point, 5);
        sViewsWithIds.put(R.id.btn_checkout_pay, 6);
        sViewsWithIds.put(R.id.tv_checkout_payment_methods, 7);
        sViewsWithIds.put(R.id.tv_checkout_register_card, 8);
    }

    @NonNull
    public final Toolbar toolbar;

    /** The artist info part: its notice icon opens the contact notice. */
    public static final class ArtistInfoLayout {
        @NonNull
        public final View root;
        @NonNull
        public final View ivSupportArtistInfo;

        ArtistInfoLayout(@NonNull View root, @NonNull View ivSupportArtistInfo) {
            this.root = root;
            this.ivSupportArtistInfo = ivSupportArtistInfo;
        }
    }

    @NonNull
    public final ArtistInfoLayout layoutOnlineClassLayoutCheckoutArtistInfo;
    @NonNull
    public final TextView tvCheckoutTotalPrice;
    @NonNull
    public final TextView tvCheckoutExpectedPoint;
    /** The pay button: posts the payment of the order sheet (its ticket and materials) with the chosen method. */
    @NonNull
    public final TextView btnCheckoutPay;
    /** The order sheet's payment methods, the easy-pay method with the user's cards. */
    @NonNull
    public final TextView tvCheckoutPaymentMethods;
    /** The easy-pay method's card registration button: opens the card form (PaymentMethodViewModel.card). */
    @NonNull
    public final TextView tvCheckoutRegisterCard;
    @Nullable
    protected ViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public OnlineClassActivityCheckoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private OnlineClassActivityCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.toolbar = (Toolbar) bindings[1];
        this.layoutOnlineClassLayoutCheckoutArtistInfo = new ArtistInfoLayout((View) bindings[2], (View) bindings[3]);
        this.tvCheckoutTotalPrice = (TextView) bindings[4];
        this.tvCheckoutExpectedPoint = (TextView) bindings[5];
        this.btnCheckoutPay = (TextView) bindings[6];
        this.tvCheckoutPaymentMethods = (TextView) bindings[7];
        this.tvCheckoutRegisterCard = (TextView) bindings[8];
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
            setViewModel((ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ViewModel getViewModel() {
        return mViewModel;
    }

    /** Local field 0: the checkout's total price text; 1: its expected point text; 2: the offered payment methods. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 && localFieldId != 1 && localFieldId != 2) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /** The online checkout's total to pay and the points it earns, as the view model words them. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        CheckoutViewModel viewModel = mViewModel instanceof CheckoutViewModel ? (CheckoutViewModel) mViewModel : null;
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTotalPriceText());
        updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getExpectedPointText());
        tvCheckoutTotalPrice.setText(viewModel == null ? null : viewModel.getTotalPriceText().getValue());
        tvCheckoutExpectedPoint.setText(viewModel == null ? null : viewModel.getExpectedPointText().getValue());
        btnCheckoutPay.setText(viewModel == null ? null : viewModel.getTotalPriceText().getValue());
        btnCheckoutPay.setOnClickListener(viewModel == null ? null : v -> pay(viewModel));
        PaymentMethodViewModel methods = viewModel == null ? null : viewModel.getPaymentMethodViewModel();
        updateRegistration(2, methods == null ? null : methods.getPaymentMethods());
        // Each method's title; the easy-pay method (its cards list) with the user's cards, and its registration button.
        StringBuilder lines = new StringBuilder();
        boolean easyPay = false;
        if (methods != null) {
            for (PaymentMethod method : methods.getPaymentMethods()) {
                if (lines.length() > 0) lines.append('\n');
                lines.append(method.getTitle());
                List<CreditCard> cards = method.getOnlineCards();
                if (cards == null) continue;
                easyPay = true;
                for (int i = 0; i < cards.size(); i++) {
                    lines.append(i == 0 ? ": " : ", ").append(cards.get(i).getCardName()).append(' ').append(cards.get(i).getCardNo());
                }
            }
        }
        tvCheckoutPaymentMethods.setText(lines.toString());
        tvCheckoutRegisterCard.setVisibility(easyPay ? View.VISIBLE : View.GONE);
        tvCheckoutRegisterCard.setOnClickListener(methods == null ? null : v -> methods.openCardRegistration());
    }

    /**
     * The payment request of the order sheet that the view model loaded: its ticket and materials, the chosen payment
     * method (else the first offered), the chosen coupon; no artist support, no points, no safe number.
     */
    private static void pay(CheckoutViewModel viewModel) {
        kotlin.Triple<Integer, Integer, List<Prep>> params = viewModel.getCheckoutParams();
        PaymentMethodViewModel methods = viewModel.getPaymentMethodViewModel();
        if (params == null || methods == null) return;
        PaymentMethod method = methods.getSelectedPaymentMethod().getValue();
        if (method == null && !methods.getPaymentMethods().isEmpty()) method = methods.getPaymentMethods().get(0);
        if (method == null || method.getId() == null) return;
        CouponViewModel coupons = viewModel.getCouponViewModel();
        kotlin.Pair<CouponItem, Integer> selection = coupons == null ? null : coupons.getCouponSelection().getValue();
        Integer couponUserId = selection == null || selection.getFirst() == null ? null : selection.getFirst().getCouponUserId();
        viewModel.postPayment(new PaymentRequest(params.getSecond(), params.getThird(), null, method.getId(), false,
            couponUserId, null, false, null, null, "ANDROID"));
    }

    @NonNull
    public static OnlineClassActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_activity_checkout, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassActivityCheckoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
