/*
 * Dialog click listener that opens a fixed support help page through AdUtils.openUri with the
 * stored context, whichever button was pressed; the button index is never checked.
 */
package ads.setup;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import services.ServiceRegistry;

public final class OpenSupportLinkListener implements DialogInterface.OnClickListener {

    public final Context context;

    public OpenSupportLinkListener(Context context) {
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdUtils utils = ServiceRegistry.INSTANCE.utils;
        AdUtils.openUri(this.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
    }
}
