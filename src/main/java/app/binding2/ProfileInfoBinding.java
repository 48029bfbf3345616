/*
 * Binds a tab item with a left icon, a right icon and a label, driven by four variables. Each
 * setter stores its value, marks its own bit and notifies its own id. The bits are 1 for visible,
 * 2 for enabled, 4 for the setTitle value and 8 for the setSubtitle value. invalidateAll sets bit
 * 16, which every mask in executeBindings includes, so a full pass touches all four bindings.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProfileInfoBinding
  extends InfoBinding2
{
  public long mDirtyFlags;

  /** Inflation of layout_main_tab_item: the two icons and the label are tagged binding_1..3. */
  public ProfileInfoBinding(DataBindingComponent bindingComponent, View view)
  {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
  }

  private ProfileInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Slot 0 is the root; slots 1 to 3 hold the two icons and the label, all from layout tags.
    this(bindingComponent, view, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    leftIcon.setTag(null);
    rightIcon.setTag(null);
    labelView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  public ProfileInfoBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatTextView paramAppCompatTextView)
  {
    super(paramDataBindingComponent, paramView, paramAppCompatImageView1, paramAppCompatImageView2, paramAppCompatTextView);
  }
  
  @Override
  public final void setTitle(String title)
  {
    // The value is stored in the subtitle field, which executeBindings uses as the left icon's
    // image source and for its visibility check.
    subtitle = title;
    synchronized (this)
    {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }
  
  @Override
  public final void setEnabled(Boolean enabled)
  {
    this.enabled = enabled;
    synchronized (this)
    {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(94);
    requestRebind();
  }
  
  @Override
  public final void setSubtitle(String subtitle)
  {
    // The value is stored in the title field, which executeBindings writes to the label.
    title = subtitle;
    synchronized (this)
    {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(108);
    requestRebind();
  }
  
  @Override
  public final void setVisible(Boolean visible)
  {
    this.visible = visible;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(121);
    requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Boolean localBoolean = visible;
    Boolean localBoolean2 = enabled;
    String str2 = subtitle;
    String str1 = title;
    // Each mask pairs one setter's bit with bit 16: 0x11 for visible, 0x12 for enabled, 0x14 for
    // the icon source and 0x18 for the label.
    long l1 = 0x11L & l;
    long l2 = 0x12L & l;
    long l3 = 0x14L & l;
    boolean bool = false;
    // Example: null or "" gives length 0, so the left icon is hidden, while "a.png" shows it. The
    // image load below still runs with the same string either way.
    if ((l3 != 0L) && ((str2 != null ? str2.length() : 0) > 0)) {
      bool = true;
    }
    long l4 = l & 0x18L;
    if (l3 != 0L)
    {
      ViewBindingsKt.bindVisibility(leftIcon, bool);
      ViewBindingsKt.loadImage(leftIcon, str2, null, null, null, false);
    }
    if (l1 != 0L) {
      // The Boolean is passed unboxed by nothing here, so a null value goes straight to
      // bindVisibility.
      ViewBindingsKt.bindVisibility(rightIcon, localBoolean);
    }
    if (l4 != 0L) {
      TextBindingAdapter.setText(labelView, str1);
    }
    if (l2 != 0L) {
      // The bold state follows the enabled value; the null third argument is passed through as
      // given.
      ViewBindingsKt.setBoldText(labelView, localBoolean2, null);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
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
      // Replaces pending bits with 16, so the next pass redoes all four bindings.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setTitle((String) variable);
        } else if (94 == variableId) {
            setEnabled((Boolean) variable);
        } else if (108 == variableId) {
            setSubtitle((String) variable);
        } else if (121 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
