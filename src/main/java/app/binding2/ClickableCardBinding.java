/*
 * Binds a FilterItemState to a card whose footer and label follow the state's selected
 * ObservableBoolean. setState marks bit 2, a change of the observed flag marks bit 1 through
 * onFieldChange, and invalidateAll marks bit 4. executeBindings then picks the footer background
 * and turns footer clickability and focus on only while selected. It shows the title when
 * unselected and the label when selected. Two ClickHandler instances route clicks back into
 * onClick with ids 1 (icon) and 2 (footer), which call the state's onClick callback or post
 * FooterClick.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import drawables.DrawableUtils;
import app.filter.FilterItemState;
import app.filter.event.FilterEvent;
import callback.ClickHandler;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;
import kotlin.jvm.functions.Function0;

public final class ClickableCardBinding extends RecyclerSpaceBinding implements ClickHandler.ClickListener {
   public static final SparseIntArray sViewsWithIds;
   public final ClickHandler firstClickListener;
   public final AppCompatTextView titleView;
   public final ClickHandler secondClickListener;
   public long dirtyFlags;

   static {
      // Views without a binding expression are looked up by id into slots 5 and 6 of the
      // seven-slot array that mapBindings fills. Slots 0 to 4 are the tagged views passed to the
      // constructor.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.content, 5);
      sViewsWithIds.put(kr.zalnobex.me.idus.R.id.button_top_space, 6);
   }

   public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (Space)bindings[6], (ConstraintLayout)bindings[0], (RecyclerView)bindings[5], (AppCompatImageView)bindings[1], (ConstraintLayout)bindings[2], (AppCompatTextView)bindings[3]);
      // All bits are set here before invalidateAll, which replaces them with bit 4 and requests
      // the first rebind.
      this.dirtyFlags = -1L;
      this.container.setTag((Object)null);
      this.icon.setTag((Object)null);
      this.footer.setTag((Object)null);
      this.titleView = (AppCompatTextView)bindings[4];
      this.titleView.setTag((Object)null);
      this.label.setTag((Object)null);
      this.setRootTag(root);
      // These numbers are the source ids onClick switches on: 1 for the icon listener and 2 for
      // the footer listener.
      this.firstClickListener = new ClickHandler(this, 1);
      this.secondClickListener = new ClickHandler(this, 2);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId) {
      // Both branches read mState at click time and do nothing while it is null. An icon click
      // with a null onClick callback is also ignored.
      if(sourceId != 1) {
         if(sourceId == 2) {
            FilterItemState state = this.mState;
            if(state != null) {
               state.eventNotifier.post(FilterEvent.FooterClick.INSTANCE);
               return;
            }
         }
      } else {
         FilterItemState state = this.mState;
         if(state != null) {
            Function0<kotlin.Unit> onClick = state.onClick;
            if(onClick != null) {
               onClick.invoke();
            }
         }
      }
   }

   @Override
   public final void setState(FilterItemState state) {
      this.mState = state;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      FilterItemState state = this.mState;
      long stateDirty = dirtyFlags & 7L;
      ObservableBoolean selected = null;
      Drawable background = null;
      boolean isSelected = false;
      boolean notSelected;
      if(stateDirty != 0L) {
         if(state != null) {
            selected = state.selected;
         }

         // Registering slot 0 on each pass swaps the observed ObservableBoolean when the state
         // changes, and lets onFieldChange mark bit 1 when its value flips. With a null state or
         // flag, isSelected stays false.
         this.updateRegistration(0, selected);
         if(selected != null) {
            isSelected = selected.get();
         }

         if(stateDirty != 0L) {
            if(isSelected) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         notSelected = !isSelected;
         // Example: selected true gives the point-color drawable, so the footer becomes clickable
         // and focusable, the label shows and the title hides. False gives the grey stroked
         // drawable and the reverse.
         background = DrawableUtils.getDrawable(this.footer.getContext(), isSelected ? kr.zalnobex.me.idus.R.drawable.rectangle_solid_pointcolor01_corners_4dp : kr.zalnobex.me.idus.R.drawable.rectangle_solid_f5f5f5_stroke_d9d9d9_corner_4dp);
      } else {
         notSelected = false;
      }

      // The icon listener never depends on the state, so it is attached only on a full rebind.
      if((dirtyFlags & 4L) != 0L) {
         this.icon.setOnClickListener(this.firstClickListener);
      }

      if((dirtyFlags & 7L) != 0L) {
         this.footer.setBackground(background);
         this.footer.setFocusable(isSelected);
         View footerView = this.footer;
         footerView.setOnClickListener(this.secondClickListener);
         footerView.setClickable(isSelected);
         ViewBindingsKt.bindVisibility(this.titleView, notSelected);
         this.label.setFocusable(isSelected);
         ViewBindingsKt.bindVisibility(this.label, isSelected);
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
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only a change with fieldId 0 to the flag registered at slot 0 marks bit 1. Any other
      // notification returns false and schedules nothing.
      if(localFieldId == 0) {
         ObservableBoolean selected = (ObservableBoolean)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((FilterItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
