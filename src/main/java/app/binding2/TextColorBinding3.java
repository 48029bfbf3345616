/*
 * Binds a single text label from two variables, a text string and an enabled flag. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings writes the text
 * when the text changed, and recolors, bolds and enables or disables the label when the flag
 * changed, so each variable touches only its own view properties.
 */
package app.binding2;

import android.view.View;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class TextColorBinding3 extends ToggleTextBinding2 {

  // long used to indicate dirty bits
  public long mDirtyFlags;

  public TextColorBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView label) {
    super(bindingComponent, root, label);
  }

  /** Binds an inflated layout_unit_round_chip_item (the binder mapper's entry): the root is the label. */
  public TextColorBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One binding entry: the root view itself is the label at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private TextColorBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[0]);
    // Only this mapped path clears the tag, sets the root tag and invalidates; the three-argument
    // constructor just hands the label to the superclass.
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is text, 0x2 enabled and 0x4 full invalidation, which both writing blocks below
        // test.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setText(java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 61 is the one setVariable routes to setText, and 53 likewise routes to setEnabled.
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int labelAndroidColorValue = 0;
    java.lang.String text = mText;
    boolean enabled = mEnabled;

    if ((dirtyFlags & 0x6L) != 0) {

        if((dirtyFlags & 0x6L) != 0) {
            if(enabled) {
                    // 0x10 and 0x8 record the enabled branch; no later block reads them.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read enabled ? @color/gray_333 : @color/gray_666
        labelAndroidColorValue = (getColorFromResource(label, enabled ? R.color.gray_333 : R.color.gray_666));
    }
    // 0x5 means the text changed or everything was invalidated.
    if ((dirtyFlags & 0x5L) != 0) {

        textutils.TextBindingAdapter.setText(this.label, text);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Example: enabled true gives gray_333 text with bold on, false gives gray_666 with bold
        // off, and the same flag drives applyEnabledState.
        this.label.setTextColor(labelAndroidColorValue);
        app.model.ViewBindingsKt.setBoldText(this.label, enabled, null);
        app.model.ViewBindingsKt.applyEnabledState(this.label, enabled, null);
    }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setText((java.lang.String) variable);
        } else if (53 == variableId) {
            // The Boolean is unboxed into the primitive setter.
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
