/*
 * Binds an ObservableItem to a single text view acting as a selectable option. The item's selected
 * ObservableBoolean is registered twice. Slot 0 drives the background and marks bit 1, and slot 1
 * drives the text color, bold style and enabled state and marks bit 2. setItem marks bit 4 and
 * invalidateAll marks bit 8. A click passes through a reused OptionClickHandler, which reports the
 * item to its detail state when getInverted on the selected flag returns true.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import app.gift.item.ObservableItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.state.list.ItemDetailState;
import app.util3.ObservableExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class OptionToggleBinding extends TextLabelBinding {
   public OptionToggleBinding.OptionClickHandler clickHandler;
   public long dirtyFlags;

   @Override
   public final void setItem(ObservableItem item) {
      this.mItem = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   public final boolean onChangeItemSelected(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ObservableItem item = this.mItem;
      // holds the selection flag until the text color is resolved
      int textColor = 0;
      String name;
      OptionToggleBinding.OptionClickHandler handler;
      Drawable background;
      int selectedFlag;
      // Each group of views uses its own mask, so only the affected views update. Example: a slot
      // 0 change alone leaves dirtyFlags at 1. Then 1 & 13 reapplies the background, while 1 & 12
      // and 1 & 14 are zero, so the text, listener and color stay as they are.
      if((dirtyFlags & 15L) != 0L) {
         // Name and handler depend only on the item (bit 4) or a full rebind (bit 8). The handler
         // is created once and repointed at the current item.
         if((dirtyFlags & 12L) != 0L && item != null) {
            name = item.getName();
            handler = this.clickHandler;
            if(handler == null) {
               handler = new OptionToggleBinding.OptionClickHandler();
               this.clickHandler = handler;
            }

            handler.binding = item;
         } else {
            name = null;
            handler = null;
         }

         long backgroundDirty = dirtyFlags & 13L;
         if(backgroundDirty != 0L) {
            ObservableBoolean selected;
            if(item != null) {
               selected = item.getSelected();
            } else {
               selected = null;
            }

            this.updateRegistration(0, selected);
            boolean isSelected;
            if(selected != null) {
               isSelected = selected.get();
            } else {
               isSelected = false;
            }

            if(backgroundDirty != 0L) {
               if(isSelected) {
                  dirtyFlags |= 32L;
               } else {
                  dirtyFlags |= 16L;
               }
            }

            // A selected option gets the dark rounded drawable. An unselected one gets null, which
            // clears any earlier background.
            if(isSelected) {
               background = DrawableUtils.getDrawable(this.textView.getContext(), R.drawable.rectangle_solid_333333_corner_1000);
            } else {
               background = null;
            }
         } else {
            background = null;
         }

         long colorDirty = dirtyFlags & 14L;
         if(colorDirty != 0L) {
            ObservableBoolean selected;
            if(item != null) {
               selected = item.getSelected();
            } else {
               selected = null;
            }

            // Observing the same flag at a second slot lets a value change mark bit 2 as well, so
            // the color block reruns separately from the background block.
            this.updateRegistration(1, selected);
            if(selected != null) {
               textColor = selected.get() ? 1 : 0;
            }

            if(colorDirty != 0L) {
               if(textColor != 0) {
                  dirtyFlags |= 128L;
               } else {
                  dirtyFlags |= 64L;
               }
            }

            // Selected resolves to the white color and unselected to the gray color. The resolved
            // color then replaces the flag in textColor, while selectedFlag keeps the boolean for
            // the bold and enabled calls.
            int color = ViewDataBinding.getColorFromResource(this.textView, textColor != 0 ? R.color.white : R.color.gray_333);
            selectedFlag = textColor;
            textColor = color;
         } else {
            selectedFlag = 0;
         }
      } else {
         selectedFlag = 0;
         name = null;
         background = null;
         handler = null;
      }

      if((dirtyFlags & 13L) != 0L) {
         this.textView.setBackground(background);
      }

      if((dirtyFlags & 12L) != 0L) {
         TextBindingAdapter.setText(this.textView, name);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, handler);
      }

      if((dirtyFlags & 14L) != 0L) {
         this.textView.setTextColor(textColor);
         ViewBindingsKt.setBoldText(this.textView, selectedFlag != 0, null);
         ViewBindingsKt.applyEnabledState(this.textView, null, selectedFlag != 0);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 1 marks bit 2 here, and slot 0 goes through onChangeItemSelected, which marks bit 1.
      // Either path returns true only for fieldId 0.
      if(localFieldId != 0) {
         if(localFieldId == 1) {
            ObservableBoolean selected = (ObservableBoolean)object;
            if(fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }

         return false;
      }

      ObservableBoolean selected = (ObservableBoolean)object;
      return this.onChangeItemSelected(fieldId);
   }

   public OptionToggleBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
      super(bindingComponent, root, textView);
   }

   public static final class OptionClickHandler implements Function0 {
      public ObservableItem binding;

      @Override
      public final Object invoke() {
         ObservableItem item = this.binding;
         // The detail update is sent only when getInverted returns true; otherwise the click does
         // nothing further.
         if(ObservableExtensionsKt.getInverted(item.getSelected())) {
            item.getDetail().onEntityUpdated(new ItemDetailState.ItemState(item));
         }

         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ObservableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
