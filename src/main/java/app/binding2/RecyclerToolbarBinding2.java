package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lanretor.PrilaRenViewModel;

/**
 * Abstract binding for the sent-gift detail screen: a toolbar above a RecyclerView, one observable
 * slot, and a PrilaRenViewModel as the item.
 */
public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {
   public static final int viewIds = 0;
   public final RecyclerView recyclerView;
   public PrilaRenViewModel item;
   public final Toolbar toolbar;

   public RecyclerToolbarBinding2(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, Toolbar toolbar) {
      super(bindingComponent, view, 1);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   public abstract void setItem(PrilaRenViewModel item);

    /** Inflates activity_sent_gift_detail into its PrilaRenBinding implementation. */
    public static RecyclerToolbarBinding2 inflate(android.view.LayoutInflater inflater) {
        return new PrilaRenBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_sent_gift_detail, null, false));
    }
}
