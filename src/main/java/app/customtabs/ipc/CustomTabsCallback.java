/*
 * Receives callback transactions from a remote Custom Tabs service over Binder and turns each one
 * into a task posted to the session's handler. A Stub only works as a CustomTabsSessionWrapper,
 * because every handled case casts this to that type and reads its callback and handler fields.
 * Each case reads its arguments in the exact order the sender wrote them, using
 * ParcelUtils.readParcelable for values that may be absent. It posts a task only when a callback
 * is set. Case 7 instead calls the callback directly and sends its Bundle result back in the
 * reply.
 */
package app.customtabs.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import browser.CustomTabsExtraCallback;
import browser.CustomTabsSessionWrapper;
import browser.MessageChannelTask;
import browser.MinimizedTask;
import browser.NavigationEventTask;
import browser.RelationshipTask;
import browser.ResizeTask;

import callbacks.BundleCallbackTask;
import holder.ExtraCallbackTask;
import layout.PartialSizeTask;
import app.runner.CallbackTask;
import ads.setup.TaskRunnable;

public interface CustomTabsCallback extends IInterface {
  
  /* Constants */
  String descriptor = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
  
  
  /* Stub class */
  abstract class Stub extends Binder implements CustomTabsCallback {
    /**
     * A Stub is its own Binder, so the same object is returned.
     */
    @Override
    public final IBinder asBinder() {
      return this;
    }
    
    /**
     * Returns true for the codes handled in the switch; any other code gets Binder's default
     * result.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
      String descriptor = CustomTabsCallback.descriptor;
      // Calls with codes 1 through 16777215 must start with this interface's token.
      // enforceInterface throws a SecurityException on a mismatched descriptor, so a wrong caller
      // is rejected before any argument is read.
      if (code >= 1 && code <= 16777215) {
        parcel.enforceInterface(descriptor);
      }
      boolean handled = true;
      // This code skips the switch and answers with the descriptor string, so the caller can learn
      // which interface it reached.
      if (code == 1598968902) {
        reply.writeString(descriptor);
        return handled;
      }
      // Each transaction is handed to the session's handler, if it has a callback
      switch (code) {
        case 2: {
          // The int event is read, then the optional Bundle. When callback is null, the arguments
          // are still consumed but nothing is posted, so the event is dropped.
          int navigationEvent = parcel.readInt();
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            NavigationEventTask task = new NavigationEventTask(session, navigationEvent, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 3: {
          String string = parcel.readString();
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            // The leading 1 is passed unchanged to ExtraCallbackTask, which decides what it means.
            ExtraCallbackTask task = new ExtraCallbackTask(1, session, string, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 4: {
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            CallbackTask task = new CallbackTask(session, 3, bundle);
            session.handler.post(task);
          }
          // Only cases 4 and 5 write an exception header. The other posting cases return with an
          // empty reply.
          reply.writeNoException();
          break;
        }
        case 5: {
          String string = parcel.readString();
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            MessageChannelTask task = new MessageChannelTask(session, string, bundle);
            session.handler.post(task);
          }
          reply.writeNoException();
          break;
        }
        case 6: {
          int relation = parcel.readInt();
          Uri uri = (Uri) ParcelUtils.readParcelable(parcel, Uri.CREATOR);
          // The boolean travels as an int and any nonzero value reads as true. For example, 1 or
          // -1 gives true and 0 gives false.
          boolean result = parcel.readInt() != 0;
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            RelationshipTask task = new RelationshipTask(session, relation, uri, result, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 7: {
          String string = parcel.readString();
          Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          // Unlike the other cases, the callback is invoked right here on the binder thread rather
          // than posted, because its returned Bundle must go back in this same reply.
          CustomTabsExtraCallback callback = ((CustomTabsSessionWrapper) this).callback;
          Bundle extraCallbackWithResult;
          if (callback == null) {
            extraCallbackWithResult = null;
          } else {
            extraCallbackWithResult = callback.extraCallbackWithResult(bundle2, string);
          }
          reply.writeNoException();
          // The reply holds the exception header, then either a 1 marker followed by the Bundle,
          // or a lone 0 when there is no callback or the callback returned null. The caller must
          // read the marker before the Bundle.
          if (extraCallbackWithResult != null) {
            reply.writeInt(1);
            extraCallbackWithResult.writeToParcel(reply, 1);
            break;
          }
          reply.writeInt(0);
          break;
        }
        case 8: {
          // Height is read before width. The sender fixes this order, so swapping the reads would
          // hand the task transposed dimensions.
          int height = parcel.readInt();
          int width = parcel.readInt();
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            ResizeTask task = new ResizeTask(session, height, width, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 9: {
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            TaskRunnable task = new TaskRunnable(session, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 10: {
          // Five ints follow in the order left, top, right, bottom, state, and then the optional
          // Bundle.
          final int left = parcel.readInt();
          final int top = parcel.readInt();
          final int right = parcel.readInt();
          final int bottom = parcel.readInt();
          final int state = parcel.readInt();
          final Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            PartialSizeTask task = new PartialSizeTask(session, left, top, right, bottom, state, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 11: {
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            MinimizedTask task = new MinimizedTask(session, bundle);
            session.handler.post(task);
          }
          break;
        }
        case 12: {
          Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
          CustomTabsSessionWrapper session = (CustomTabsSessionWrapper) this;
          if (session.callback != null) {
            BundleCallbackTask task = new BundleCallbackTask(session, bundle);
            session.handler.post(task);
          }
          break;
        }
        default: {
          // Unknown codes go to Binder's default handling, and its return value becomes the
          // result.
          handled = super.onTransact(code, parcel, reply, flags);
          break;
        }
      }
      return handled;
    }
  }
  
  /* Parcel Static Util Class*/
  final class ParcelUtils {

    /**
     * Reads an int presence marker. Nonzero means a Parcelable follows and is built by the
     * creator; zero means null, and nothing more is consumed. This mirrors the 1/0 marker written
     * on the sending side.
     */
    public static Object readParcelable(final Parcel parcel, final Parcelable.Creator creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }
  }
}
