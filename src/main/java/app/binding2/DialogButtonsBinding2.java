/*
 * Wires a two-button dialog to a data object. Each button gets a fixed ClickHandler, built with
 * this binding and tag 1 (confirm) or tag 2 (cancel), matching the cases onClick handles. onClick
 * reads the current data at click time, so setData only stores the value. The listeners are
 * attached when executeBindings sees the bit set by invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import com.google.android.gms.internal.ads.dn1;

import app.dispatch.TaggedAction;
import app.observer.DeferredSupplier;
import callback.ClickHandler;

public final class DialogButtonsBinding2 extends ButtonBinding5
  implements ClickCallback
{
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Bit 1 records setData and bit 2 invalidateAll. executeBindings tests only bit 2, because the
   * listeners read data when clicked rather than when bound.
   */
  public long dirtyFlags;
  public final FrameLayout frameLayout;
  public final ClickHandler confirmListener;
  public final ClickHandler cancelListener;

  static
  {
    viewIdMap.put(R.id.title, 3);
    viewIdMap.put(kr.zalnobex.me.idus.R.id.description, 4);
  }

  @Override
  public final void setData(final dn1 data)
  {
    this.data = data;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    super.notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void onClick(int i)
  {
    // Tag 1 runs the data's TaggedAction and tag 2 its DeferredSupplier. Any other tag, or a click
    // while data is still null, does nothing.
    switch(i){
      case 1:
      dn1 current=this.data;
      if(current!=null){
        ((TaggedAction)current.c).invoke();
      }
      break;
      case 2:
      current=this.data;
      if(current!=null){
        ((DeferredSupplier)current.d).invoke();
      }
      break;
    }
  }

  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    if((flags & 2L)!=0L){
      // Because the listeners are attached only on bit 2, a later setData, which sets bit 1, does
      // not set them again.
      this.button.setOnClickListener(this.confirmListener);
      this.textView.setOnClickListener(this.cancelListener);}

  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return  dirtyFlags != 0L ?true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
    return false;
  }

  public DialogButtonsBinding2(final DataBindingComponent bindingComponent,final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,5,null,viewIdMap));
  }

  private DialogButtonsBinding2(final DataBindingComponent bindingComponent,final View root, Object[] views) {
    super(bindingComponent,root,((AppCompatButton)views[1]), ((AppCompatTextView)views[2]));
    final AppCompatButton confirmButton = (AppCompatButton)views[1];
    final AppCompatTextView cancelText = (AppCompatTextView)views[2];
    final AppCompatTextView descriptionView = (AppCompatTextView)views[4];
    final AppCompatTextView titleView = (AppCompatTextView)views[3];
    this.dirtyFlags = -1L;
    this.button.setTag(null);
    this.textView.setTag(null);
    this.frameLayout = (FrameLayout)views[0];
    this.frameLayout.setTag(null);

    this.setRootTag(root);
    // Both listeners are created before invalidateAll, so they exist when the rebind it requests
    // attaches them. The same two objects serve for the binding's lifetime.
    this.confirmListener=new ClickHandler(this,1);
    this.cancelListener=new ClickHandler(this,2);

  this.invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setData((dn1) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
