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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.ObservableField;
import checkoutmodel.PaymentMethodList;
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutInfo;
import kr.jalveren.clazz.offline.client.ui.checkout.viewmodel.CheckoutViewModel;
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod;

/**
 * Binding of layout/activity_offline_checkout, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up (the payment info layout included) and the variable viewModel.
 */
public class ActivityOfflineCheckoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_payment_info"}, new int[] {2}, new int[] {R.layout.layout_payment_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LayoutPaymentInfoBinding layoutPaymentInfo;
    @Nullable
    protected ViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityOfflineCheckoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityOfflineCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (Toolbar) bindings[1];
        this.layoutPaymentInfo = (LayoutPaymentInfoBinding) bindings[2];
        setContainedBinding(this.layoutPaymentInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        layoutPaymentInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return layoutPaymentInfo.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPaymentInfo.setLifecycleOwner(lifecycleOwner);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * The checkout view model's order sheet (observed: its callback fills the summary, payment methods and price
     * first): the class title, day, start time and persons, the booker, the payment methods (a checked one becomes the
     * payment's selection) and the payment price; the pay button posts the payment (CheckoutViewModel.postPayment).
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        CheckoutViewModel model = mViewModel instanceof CheckoutViewModel ? (CheckoutViewModel) mViewModel : null;
        ObservableField<CheckoutInfo> field = model == null ? null : model.getCheckoutInfo();
        updateRegistration(0, field);
        CheckoutInfo info = field == null ? null : field.get();
        View root = getRoot();
        ((TextView) root.findViewById(R.id.text_checkout_title)).setText(info == null ? null : info.getEduTitle());
        ((TextView) root.findViewById(R.id.text_checkout_schedule)).setText(info == null ? null : root.getResources().getString(
                R.string.offline_class_checkout_schedule, info.getEduDate(), info.getEduStartTime(), info.getEduReservePerson()));
        ((TextView) root.findViewById(R.id.text_checkout_booker)).setText(info == null ? null : root.getResources().getString(
                R.string.offline_class_checkout_booker, info.getUserName(), info.getUserCellphone()));
        ((TextView) root.findViewById(R.id.text_checkout_payment_price)).setText(info == null ? null : root.getResources().getString(
                R.string.offline_class_checkout_payment_price, info.getPriceInfo().getPaymentPrice()));
        RadioGroup methods = root.findViewById(R.id.radio_checkout_payment_methods);
        methods.removeAllViews();
        PaymentMethodList list = model == null ? null : model.getPaymentMethods().get();
        if (list != null) {
            for (PaymentMethod method : list.getItems()) {
                RadioButton button = new RadioButton(root.getContext());
                button.setText(method.getTitle());
                button.setChecked(list.getSelected() != null && list.getSelected().getPaymentMethod() == method);
                button.setOnCheckedChangeListener((view, checked) -> {
                    if (checked) list.setSelected(new PaymentMethodList.Selection(method, null, 1));
                });
                methods.addView(button);
            }
        }
        root.findViewById(R.id.button_checkout_pay).setOnClickListener(model == null ? null
                : v -> model.postPayment(model.buildPaymentRequest()));
        executeBindingsOn(layoutPaymentInfo);
    }

    @NonNull
    public static ActivityOfflineCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_offline_checkout, root, attachToRoot);
    }

    @NonNull
    public static ActivityOfflineCheckoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
