/*
 * Abstract base for the gift card list binding, holding an included header binding and a list;
 * inflate builds the concrete GiftCardListBinding directly.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.inject2.ButtonViewModel;

public abstract class BasePanelBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ButtonTextBinding header;

  public final RecyclerView list;

  public ButtonViewModel data;

  static {
    DEFAULT_VALUE = 0;
  }

  public BasePanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ButtonTextBinding header,
      RecyclerView list) {
    // 6 is the number of observable slots reserved for updateRegistration.
    super(bindingComponent, root, 6);
    this.header = header;
    this.list = list;
  }

  public abstract void setPanelData(ButtonViewModel panelData);

    /** Inflates fragment_gift_card_list into its GiftCardListBinding implementation, attaching the root to the parent when asked. */
    public static BasePanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which the binding
        // constructor needs; attaching is then done by hand with addView.
        android.view.View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_gift_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GiftCardListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }
}
