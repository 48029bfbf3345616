/*
 * Shows a CharSequence in a single text view. setText stores it and marks it dirty, and
 * executeBindings hands it to setSpannableText whenever the text changed or the binding was
 * invalidated.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch7.TextViewExtensionsKt;

public final class TextBinding3 extends TextBinding2
{
  /**
   * Bit 2 marks setText and bit 4 marks invalidateAll; executeBindings writes the text for either
   * (mask 6). Example: setText sets 2, and 2 & 6 = 2, so the view is updated.
   */
  public long dirtyFlags;
  public final AppCompatTextView textView;

  @Override
  public final void setText(final CharSequence text)
  {
    this.text = text;
    synchronized (this)
    {
      this.dirtyFlags |= 2L;
    }
    // Id 74 is the same id that setVariable accepts for the text.
    super.notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    final long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final CharSequence text = this.text;
    if ((flags & 6L) != 0L)
    {
      TextViewExtensionsKt.setSpannableText(this.textView, text);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.dirtyFlags != 0L ?true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId){
    return false;
  }

  public TextBinding3(final DataBindingComponent component,final View root) {
    this(component, root, ViewDataBinding.mapBindings(component,root,2,null,null));
  }

  private TextBinding3(final DataBindingComponent component,final View root, Object[] views) {
    // Passes 0 local observable fields, since the text is a plain variable and onFieldChange has
    // nothing to handle.
    super(component,root,0);
    ((ConstraintLayout)views[0]).setTag(null);
    final AppCompatTextView label = (AppCompatTextView)views[1];
    // The -1 is replaced by invalidateAll below, which leaves only bit 4.
    this.dirtyFlags = -1L;
    this.textView = label;
    this.textView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (74 == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
