/*
 * Binds a GlobalCloseModel to an image inside a frame: the image is loaded from the model's URL,
 * and a throttled click sends a Clicked event carrying the model's payload. setModel sets a dirty
 * bit and requests a rebind. executeBindings then reloads the image and resets the click action
 * whenever the model changed or on the first pass. No observable fields are registered, so
 * onFieldChange never marks anything dirty.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import closeevents.GlobalCloseEvent;
import globalclose.GlobalCloseModel;
import kotlin.jvm.functions.Function0;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageBinding extends AbstractGlobalCloseBinding
{
  /**
   * Created on first use and reused across rebinds; only its item is replaced.
   */
  public ImageBinding.ClickAction clickAction;
  /**
   * Bit 1 means the model changed, and bit 2 means the first pass or a full invalidate.
   */
  public long dirtyFlags = -1L;
  public final FrameLayout frameLayout;

  public ImageBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView)
  {
    this(paramComponent, paramView, ViewDataBinding.mapBindings(paramComponent, paramView, 2, null, null));
  }

  private ImageBinding(androidx.databinding.DataBindingComponent paramComponent, View paramView, Object[] bindings)
  {
    // Slot 1 becomes the image view that the base class calls closeButton, and slot 0 is the root
    // FrameLayout.
    super(paramComponent, paramView, (AppCompatImageView)bindings[1]);
    this.closeButton.setTag(null);
    this.frameLayout = (FrameLayout)bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public final void setModel(GlobalCloseModel paramGlobalCloseModel)
  {
    this.mModel = paramGlobalCloseModel;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    GlobalCloseModel localGlobalCloseModel = this.mModel;
    // Masks both bits. For example, after invalidateAll alone (flags 2) the image and listener are
    // still applied, with the current model or with nulls.
    long l2 = l1 & 3L;
    String str;
    ImageBinding.ClickAction localClickAction;
    if (l2 != 0L && localGlobalCloseModel != null)
    {
      str = localGlobalCloseModel.imageUrl;
      localClickAction = this.clickAction;
      if (localClickAction == null)
      {
        localClickAction = new ImageBinding.ClickAction();
        this.clickAction = localClickAction;
      }
      // The shared action is pointed at the current model, so clicks always act on the latest one.
      localClickAction.item = localGlobalCloseModel;
    }
    else
    {
      // With no model, the image URL and the click action are both null when passed to the view
      // helpers below.
      localClickAction = null;
      str = null;
    }
    if (l2 != 0L)
    {
      ViewBindingsKt.loadImage(this.closeButton, str, null, null, null, false);
      // A delay of 0 is passed to the throttled click helper.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.closeButton, localClickAction);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces all bits with 2, which still satisfies the 3L mask in executeBindings.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Nothing is registered through updateRegistration here, so no field change can dirty this
    // binding.
    return false;
  }

  public static final class ClickAction
    implements Function0
  {
    public GlobalCloseModel item;

    @Override
    public final Object invoke()
    {
      GlobalCloseModel localGlobalCloseModel = this.item;
      // Reads item without a null check; executeBindings sets item whenever this action is
      // attached.
      localGlobalCloseModel.events.send(new GlobalCloseEvent.Clicked(localGlobalCloseModel.payload));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 115 and returns false for any other id.
        if (115 == variableId) {
            setModel((GlobalCloseModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
