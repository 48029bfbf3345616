/*
 * Abstract binding for a phone-verification page with two included bindings, a RecyclerView and a
 * title, bound to a PhoneVerificationViewModel through setItem. inflate builds the concrete class
 * directly.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.phoneverification.PhoneVerificationViewModel;

public abstract class RecyclerTextBinding extends ViewDataBinding
{
  public final ButtonBinding3 headerView;
  public final NetworkImageBinding footerView;
  public final RecyclerView recyclerView;
  public final AppCompatTextView titleView;
  public PhoneVerificationViewModel mItem;
  public static final int layoutIndex = 0;

  public RecyclerTextBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, ButtonBinding3 paramButtonBinding3, NetworkImageBinding paramNetworkImageBinding, RecyclerView paramRecyclerView, AppCompatTextView paramAppCompatTextView)
  {
    // Reserves 5 observable-field slots for the concrete subclass.
    super(paramComponent, paramView, 5);
    this.headerView = paramButtonBinding3;
    this.footerView = paramNetworkImageBinding;
    this.recyclerView = paramRecyclerView;
    this.titleView = paramAppCompatTextView;
  }

  public abstract void setItem(PhoneVerificationViewModel paramPhoneVerificationViewModel);

    /** Inflates fragment_check_my_account_question into its AccountCheckBinding2 implementation. */
    public static RecyclerTextBinding inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated without a parent and unattached, and the concrete binding is then
        // constructed over it.
        return new AccountCheckBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_check_my_account_question, null, false));
    }
}
