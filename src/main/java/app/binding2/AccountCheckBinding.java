/*
 * Binds the account-check screen to a PhoneVerificationViewModel and the four observable fields of
 * its tracker. A new handler, or a change in any registered field, ORs one bit into mDirtyFlags
 * and asks for a rebind. executeBindings takes and clears those bits under the lock, re-reads and
 * re-registers only the fields whose masks match, and then pushes the values into the matching
 * views. Two cached Function0 callbacks send clicks on the name text and the follow button to the
 * view model. The two included layouts are rebound after this binding's own views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import deeplink.DeepLinkAction;
import app.usecase.factory.PhoneVerificationViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.ui.state.StateBundle;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;

@SuppressWarnings("unchecked")
public final class AccountCheckBinding extends ArtistHeaderBindingBase
  {
    /**
     * Describes the 10-slot bindings array: slot 0 is the root, and its includes, the global-close
     * and loading layouts, fill slots 6 and 7.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the title text and first-show button ids to slots 8 and 9, so mapBindings can place
     * those views by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first handler bind and then reused; each rebind with a non-null handler
     * points its model at the current view model. It becomes the name text's click.
     */
    public RetryCallback mRetryCallback;
    /**
     * Cached in the same way as mRetryCallback and attached to the follow button's click.
     */
    public TagCallback mTagCallback;
    /**
     * Bits of pending updates. Writers OR bits in under the object lock, and executeBindings swaps
     * the set for zero under the same lock.
     */
    public long mDirtyFlags;
    /**
     * Included loading layout from slot 7. It receives the loading status and is rebound at the
     * end of each executeBindings pass.
     */
    public final NetworkImageBinding mLoadingBinding;
    
    static
      {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        
        String[] layouts =
          {
            "layout_global_close",
            "layout_loading"
          };
        
        INCLUDES.setIncludes(0, layouts, new int[]{6, 7}, new int[]{kr.zalnobex.me.idus.R.layout.layout_global_close, kr.zalnobex.me.idus.R.layout.layout_loading });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_account_check_title, 8);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.btn_first_show_account, 9);
      }
    
    public AccountCheckBinding(DataBindingComponent component, View rootView)
      {
        // mapBindings walks rootView once and returns the views and included bindings, indexed as
        // the two static tables describe; the private constructor then hands them out.
        this(component, rootView, mapBindings(component, rootView, 10, AccountCheckBinding.INCLUDES,
          AccountCheckBinding.sViewsWithIds));
      }
    
    private AccountCheckBinding(DataBindingComponent component,
                                View rootView, Object[] bindings)
      {
        // Slots 1 to 6 go to the base class, including the included binding in slot 6.
        super(component, rootView, (AppCompatTextView) bindings[5], (AppCompatButton) bindings[4],
          (ButtonBinding3) bindings[6], (AppCompatImageView) bindings[1],
          (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // Starts with every bit set; invalidateAll below replaces this with just the initial-bind
        // bit 0x40.
        this.mDirtyFlags = -1L;
        // Clearing each view's tag drops the marker that mapBindings matched on.
        this.nameText.setTag(null);
        this.followButton.setTag(null);
        // Registers the included binding as contained, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.profileInfo);
        this.profileImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mLoadingBinding = (NetworkImageBinding) bindings[7];
        this.setContainedBinding(this.mLoadingBinding);
        this.countText.setTag(null);
        this.descriptionText.setTag(null);
        // Tags the root view with this binding, so the binding can be looked up from the view.
        this.setRootTag(rootView);
        // Queues the first bind. Its 0x40 bit is in every mask used by executeBindings, so every
        // view is set once.
        this.invalidateAll();
      }
    
    /**
     * Stores the view model and sets bit 0x20. Every field mask also contains this bit, so the
     * next pass rebuilds both callbacks and re-reads and re-registers all four tracker fields from
     * the new model. 115 is the variable id that setVariable accepts.
     */
    @Override
    public final void setHandler(PhoneVerificationViewModel viewModel)
      {
        this.handler = viewModel;
        synchronized(this)
          {
            this.mDirtyFlags |= 32L;
          }
        
        this.notifyPropertyChanged(115);
        this.requestRebind();
      }
    
    /**
     * Sets bit 0x4 for local field 2. As in the other handlers, only property id 0, the id
     * ObservableField uses when its value changes, is counted; any other id returns false and
     * schedules nothing.
     */
    public final boolean onChangeStateFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 4L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Sets bit 0x8 for local field 3, the loading-status field, which the 0x68 mask turns into a
     * new status for the included loading layout.
     */
    public final boolean onChangeTitleFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 8L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Sets bit 0x2 for local field 1, the description field, which the 0x62 mask sends to the
     * description text.
     */
    public final boolean onChangeLoadingFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 2L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Sets bit 0x1 for local field 0, the image URL field, which the 0x61 mask uses to reload the
     * profile image.
     */
    public final boolean onChangeTagFlag(int index)
      {
        if(index == 0)
          {
            synchronized(this)
              {
                this.mDirtyFlags |= 1L;
              }
            
            return true;
          }
        else
          {
            return false;
          }
      }
    
    /**
     * Reads and clears the dirty bits in one locked step, so a change that arrives during the pass
     * sets fresh bits for the next pass and is not lost.
     */
    @Override
    public final void executeBindings()
      {
        long dirtyFlags;
        synchronized(this)
          {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
          }
        
        // Each low bit marks one observed field, 0x20 the handler and 0x40 the initial bind
        PhoneVerificationViewModel viewModel = this.handler;
        String count = null;
        AccountCheckBinding.TagCallback mTagCallback;
        AccountCheckBinding.RetryCallback mRetryCallback;
        String description;
        NetworkStatus loadingVisible;
        String imageUrl;
        // 0x7b covers every bit that feeds a computed value. When none is set, the else branch
        // nulls all locals, and each view update below is skipped by its own mask.
        if((0x7bL & dirtyFlags) != 0)
          {
            // Callbacks are built only on a handler change or the first bind, and only for a
            // non-null model; otherwise both stay null.
            if((dirtyFlags & 0x60L) != 0 && viewModel != null)
              {
                mTagCallback = this.mTagCallback;
                if(mTagCallback == null)
                  {
                    mTagCallback = new AccountCheckBinding.TagCallback();
                    this.mTagCallback = mTagCallback;
                  }
                
                mTagCallback.model = viewModel;
                mRetryCallback = this.mRetryCallback;
                if(mRetryCallback == null)
                  {
                    mRetryCallback = new AccountCheckBinding.RetryCallback();
                    this.mRetryCallback = mRetryCallback;
                  }
                
                mRetryCallback.model = viewModel;
              }
            else
              {
                mTagCallback = null;
                mRetryCallback = null;
              }
            
            // A null handler gives a null tracker, so each field below reads as null and its
            // registration is dropped.
            StateBundle tracker;
            if(viewModel != null)
                tracker = viewModel.getTracker();
            else
                tracker = null;
            
            // Example: when only the URL field fires, dirtyFlags is 0x1. This block and the image
            // load run, the 0x60 checks fail, and the click listeners keep their current values.
            if((dirtyFlags & 0x61L) != 0)
              {
                ObservableField<String> urlField;
                if(tracker != null)
                    urlField = (ObservableField<String>) tracker.fourth;
                else
                    urlField = null;
                
                // Registering on each read keeps the listener on the tracker's current field
                // object; registering null removes the listener for id 0.
                this.updateRegistration(0, urlField);
                if(urlField != null)
                    imageUrl = urlField.get();
                else 
                    imageUrl = null;
              }
            else
                imageUrl = null;
            
            if((dirtyFlags & 0x62L) != 0)
              {
                ObservableField<String> descriptionField;
                if(tracker != null)
                    descriptionField = (ObservableField<String>) tracker.second;
                else
                    descriptionField = null;
                
                this.updateRegistration(1, descriptionField);
                if(descriptionField != null)
                    description = descriptionField.get();
                else 
                    description = null;
              }
            else
                description = null;
            
            if((dirtyFlags & 0x68L) != 0)
              {
                ObservableField<NetworkStatus> loadingField;
                if(tracker != null)
                    loadingField = (ObservableField<NetworkStatus>) tracker.first;
                else
                    loadingField = null;
                
                this.updateRegistration(3, loadingField);
                if(loadingField != null)
                    loadingVisible = loadingField.get();
                else 
                    loadingVisible = null;
              }
            else
                loadingVisible = null;
            
            // count keeps its null initial value when the tracker or the field is null.
            if((dirtyFlags & 0x70L) != 0)
              {
                ObservableField<String> countField;
                if(tracker != null)
                    countField = (ObservableField<String>) tracker.third;
                else
                    countField = null;
                
                this.updateRegistration(4, countField);
                if(countField != null)
                    count = countField.get();
              }
          }
        else
          {
            count = null;
            mTagCallback = null;
            mRetryCallback = null;
            description = null;
            loadingVisible = null;
            imageUrl = null;
          }
        
        // 0x40 comes only from invalidateAll, so the bold and underline style is applied once per
        // full invalidation, not on every handler change.
        if((dirtyFlags & 0x40L) != 0)
          {
            ViewBindingsKt.applyTextStyle(this.nameText, "bold", "under");
          }
        
        // Runs on a handler change or the first bind. With a null handler, null callbacks are
        // passed for both views.
        if((dirtyFlags & 0x60L) != 0)
          {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.nameText, mRetryCallback);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.followButton, mTagCallback);
          }
        
        if((dirtyFlags & 0x61L) != 0)
          {
            AppCompatImageView imageView = this.profileImage;
            // Loads the URL into the profile image and passes the ic_logo_empty drawable to the
            // loader; a null URL still reaches the loader.
            ViewBindingsKt.loadImage(imageView, imageUrl, null, null, DrawableUtils.getDrawable(imageView.getContext(),
              kr.zalnobex.me.idus.R.drawable.ic_logo_empty), true);
          }
        
        if((dirtyFlags & 0x68L) != 0)
          {
            this.mLoadingBinding.setNetworkStatus(loadingVisible);
          }
        
        if((dirtyFlags & 0x70L) != 0)
          {
            TextBindingAdapter.setText(this.countText, count);
          }
        
        if((dirtyFlags & 0x62L) != 0)
          {
            TextBindingAdapter.setText(this.descriptionText, description);
          }
        
        // Included bindings run last, so they bind the values just pushed into them, such as the
        // loading status.
        executeBindingsOn(this.profileInfo);
        executeBindingsOn(this.mLoadingBinding);
      }
    
    /**
     * Reports pending work if this binding has any dirty bit, or if either included binding has
     * pending work of its own.
     */
    @Override
    public final boolean hasPendingBindings()
      {
        synchronized(this)
          {
            if(this.mDirtyFlags != 0)
                return true;
          }
        
        if(this.profileInfo.hasPendingBindings())
            return true;
        else if(this.mLoadingBinding.hasPendingBindings())
            return true;
        else
            return false;
      }
    
    /**
     * Assigns 0x40 instead of ORing it. Because every mask contains that bit, it alone forces a
     * full rebind. The included layouts are invalidated as well.
     */
    @Override
    public final void invalidateAll()
      {
        synchronized(this)
          {
            this.mDirtyFlags = 64L;
          }
        
        this.profileInfo.invalidateAll();
        this.mLoadingBinding.invalidateAll();
        this.requestRebind();
      }
    
    /**
     * localFieldId is the id given to updateRegistration in executeBindings, and each id maps to
     * one dirty bit. Returning true tells the framework to schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int property)
      {
        switch(localFieldId)
          {
            case 0:
                return this.onChangeTagFlag(property);
            
            case 1:
                return this.onChangeLoadingFlag(property);
            
            case 2:
                return this.onChangeStateFlag(property);
            
            case 3:
                return this.onChangeTitleFlag(property);
            
            // Field 4 is the count field; its bit 0x10 is set inline under the lock.
            case 4:
                if(property == 0)
                  {
                    synchronized(this)
                      {
                        this.mDirtyFlags |= 0x10L;
                      }
                    
                    return true;
                  }
                
                return false;
            
            default:
                return false;
          }
      }
    
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
      {
        throw null;
      }
    
    /**
     * Follow-button click: sends DeepLinkAction.OpenAction to the view model. model is set
     * whenever this is attached, because executeBindings builds it only for a non-null handler.
     */
    public static final class TagCallback implements Function0
      {
        public PhoneVerificationViewModel model;
        
        @Override
        public final Object invoke()
          {
            this.model.onEntityUpdated(DeepLinkAction.OpenAction.INSTANCE);
            return null;
          }
      }
    
    /**
     * Name-text click: sends CloseAction to the same onEntityUpdated method, with model set under
     * the same rule.
     */
    public static final class RetryCallback implements Function0
      {
        public PhoneVerificationViewModel model;
        
        @Override
        public final Object invoke()
          {
            this.model.onEntityUpdated(DeepLinkAction.CloseAction.INSTANCE);
            return null;
          }
      }
  

    /**
     * Only variable id 115 is accepted, and it is routed to setHandler. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setHandler((PhoneVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
