/*
 * Binds a sharp-tag chip to a SearchKeywordItem. The item's keyword is formatted through a string
 * resource into the included chip layout's text. The item's selected ObservableBoolean is observed
 * and pushed into the chip's enabled state. A cached Function0 on the root sends a keyword-channel
 * action to the item's event notifier. Changes set bits that executeBindings consumes, so only the
 * affected parts update.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model.ViewClickExtensionsKt;
import app.event3.EntityEventListener;
import search.keyword.SearchKeywordItem;
import app.home.action.HomeAction;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel;

@SuppressWarnings("unchecked")
public final class SharpTagChipBinding extends ItemHandlerBinding
  {
    /**
     * Two slots: the root at slot 0 includes the round chip layout at slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Created on the first bind with a non-null item and then reused, with its item swapped on
     * each handler rebind.
     */
    public TagClickCallback mCallback;
    public long mDirtyFlags;
    public final ToggleTextBinding2 chipItem;
    public final ConstraintLayout root;
    
    static
      {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        
        String[] layouts =
          {
            "layout_unit_round_chip_item"
          };
        
        INCLUDES.setIncludes(0, layouts, new int[]{1}, new int[]{kr.zalnobex.me.idus.R.layout .layout_unit_round_chip_item});
      }
    
    public SharpTagChipBinding(DataBindingComponent component, View rootView)
      {
        // The layout has no id-only views, so no id table is passed.
        this(component, rootView, mapBindings(component, rootView, 2, INCLUDES, null));
      }
    
    private SharpTagChipBinding(DataBindingComponent component,
                                View rootView, Object[] bindings)
      {
        // 1 is the number of observed fields: the selected flag, registered as id 0.
        super(component, rootView, 1);
        this.mDirtyFlags = -1L;
        this.chipItem = (ToggleTextBinding2) bindings[1];
        this.setContainedBinding(this.chipItem);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
      }
    
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
      {
        throw null;
      }
    
    /**
     * Sets bit 0x2, which both masks contain, so a new item reformats the text, rebuilds the click
     * callback and re-registers its selected flag.
     */
    @Override
    public final void setHandler(SearchKeywordItem item)
      {
        this.handler = item;
        synchronized(this)
          {
            this.mDirtyFlags |= 2L;
          }
        
        this.notifyPropertyChanged(115);
        this.requestRebind();
      }
    
    @Override
    public final void executeBindings()
      {
        long dirtyFlags;
        synchronized(this)
          {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
          }
        
        // Bit 1 marks the selected flag, bit 2 the handler and bit 4 the initial bind
        SearchKeywordItem item = this.handler;
        // Mask 7 means any change re-reads and re-registers the selected flag. The text and the
        // callback need bit 0x2 or 0x4, which is mask 6.
        long selectionFlags = 7L & dirtyFlags;
        boolean selected = false;
        ObservableBoolean selectedField = null;
        String format = null;
        TagClickCallback callback;
        // Example: if only the selected flag fires, dirtyFlags is 0x1. format and callback come
        // out null, but the mask-6 block below is skipped, so the chip text and the listener keep
        // their values.
        if(selectionFlags != 0)
          {
            if((dirtyFlags & 6L) != 0)
              {
                String keyword;
                if(item != null)
                  {
                    keyword = item.getKeyword();
                    callback = this.mCallback;
                    if(callback == null)
                      {
                        callback = new SharpTagChipBinding.TagClickCallback();
                        this.mCallback = callback;
                      }
                    
                    callback.item = item;
                  }
                else
                  {
                    keyword = null;
                    callback = null;
                  }
                
                // With a null item, the keyword passed to String.format is null and no callback is
                // built.
                String staticString = this.getRoot().getResources().getString(kr.zalnobex.me.idus.R
                  .string.format_sharp_tag);
                format = String.format(staticString, keyword);
              }
            else
              {
                format = null;
                callback = null;
              }
            
            // A null item leaves selectedField null, which unregisters id 0 and leaves selected
            // false.
            if(item != null)
                selectedField = item.getSelected();
            
            this.updateRegistration(0, selectedField);
            if(selectedField != null)
                selected = selectedField.get();
          }
        else
            callback = null;
        
        if(selectionFlags != 0)
          {
            // The chip's enabled state follows the selected flag on every pass where any bit is
            // set.
            this.chipItem.setEnabled(selected);
          }
        
        if((dirtyFlags & 6L) != 0)
          {
            this.chipItem.setText(format);
            // A null item passes a null callback to the root.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, callback);
          }
        
        // The chip binding runs after its text and enabled state are set, so it binds those
        // values.
        executeBindingsOn(this.chipItem);
      }
    
    /**
     * Reports pending work if this binding or the included chip has any pending bits.
     */
    @Override
    public final boolean hasPendingBindings()
      {
        synchronized(this)
          {
            if(this.mDirtyFlags != 0)
                return true;
          }
        
        if(this.chipItem.hasPendingBindings())
            return true;
        else 
            return false;
      }
    
    /**
     * Assigns 0x4, the initial-bind bit, which both masks contain, and invalidates the chip as
     * well.
     */
    @Override
    public final void invalidateAll()
      {
        synchronized(this)
          {
            this.mDirtyFlags = 4L;
          }
        
        this.chipItem.invalidateAll();
        this.requestRebind();
      }
    
    /**
     * Only local field 0 with property id 0 marks bit 0x1; anything else is ignored and returns
     * false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int property)
      {
        if(localFieldId == 0)
          {
            if(property == 0)
              {
                synchronized(this)
                  {
                    this.mDirtyFlags |= 1L;
                  }
                
                return true;
              }
          }
        
        return false;
      }
    
    /**
     * Root click: copies the recent query, channel, keyword, type, label and category from the
     * item into a KeywordChannelAction and sends it to the item's event notifier. item is set
     * whenever this is attached.
     */
    public static final class TagClickCallback implements Function0
      {
        public SearchKeywordItem item;
        
        @Override
        public final Object invoke()
          {
            SearchKeywordItem msg = this.item;
            EntityEventListener eventNotifier = msg.getEventNotifier();
            String query = msg.getRecentQuery();
            KeywordChannel channel = msg.getChannel();
            String keyword = msg.getKeyword();
            String label = msg.getLabel();
            eventNotifier.onEntityUpdated(new HomeAction.KeywordChannelAction(query, channel, keyword,
              msg.getType(), label, msg.getCategory()));
            return null;
          }
      }
  

    /**
     * Only variable id 115 is accepted, and it is routed to setHandler. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setHandler((SearchKeywordItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
