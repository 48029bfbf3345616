/*
 * Routes a click to one of six actions chosen by the id fixed at construction, and applies each
 * action to the target object after casting it to the type that branch expects. The actions open
 * the point page in a web view, run the SMS-auth action, pass the click to a camera-preview or
 * video-trim handler, reset track selection on a player control view, or show a product-report
 * dialog.
 */
package app.pointhistory;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.c_2;

import app.common.util.ResourceKeys;

import b7.y_2;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.config.DirectUrl;
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity;
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity;
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity;
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity;

import ly.img.android.pesdk.ui.activity.CameraPreviewActivity;
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel;

import media.TrackSelectionBuilder;

public final class ClickDispatcher implements View.OnClickListener {
    public final int id;
    /**
     * Its runtime type must match the cast in the branch that id selects, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                Context context = (PointActivity) this.target;
                int initialIndex = PointActivity.initialIndex;
                int webViewFlags = WebViewClientActivity.defaultFlags;
                DirectUrl directUrl = DirectUrl.DIRECT_POINT;
                // The URL and the localized title both come from the same DirectUrl entry, so the
                // page and its heading match.
                WebViewClientActivity.Companion.start(context, directUrl.getUrl(),
                        context.getString(directUrl.getTitleId()), 24);
                return;

            // kind 1 moved: MessageRoomListActivity.dismissSettingPopup

            case 2:
                SmsAuthActivity smsAuthActivity = (SmsAuthActivity) this.target;
                int smsFlags = SmsAuthActivity.defaultFlags;
                smsAuthActivity.onActionClick();
                return;

            case 3:
                CameraPreviewActivity.m((CameraPreviewActivity) this.target, view);
                return;

            case 4:
                VideoTrimToolPanel.f((VideoTrimToolPanel) this.target, view);
                return;

            case 5:
                c_2 controlView = ((c_2.b_2) this.target).this$0$;
                y_2 player = controlView.X0;
                // 29: the command that allows changing track selection parameters
                if (player != null && player.u(29)) {
                    // The value is rebuilt with buildUpon, so only type 1 changes: its overrides
                    // are cleared and it is enabled again, and then q receives the result.
                    TrackSelectionBuilder trackSelectionBuilder = controlView.X0.y();
                    y_2 currentPlayer = controlView.X0;
                    String tag = ResourceKeys.TAG;
                    currentPlayer.q(trackSelectionBuilder.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    c_2.h_2 settingsAdapter = controlView.m;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Index 1 of the adapter's array gets the localized automatic-selection label
                    // before r is dismissed.
                    settingsAdapter.b[1] = string;
                    controlView.r.dismiss();
                    return;
                }
                // If there is no player or u(29) returns false, nothing changes.
                return;

            default:
                // Every id not matched above, including 1, reaches this branch.
                ProductReportActivity productReportActivity = (ProductReportActivity) this.target;
                int reportFlags = ProductReportActivity.NO_FLAGS;
                productReportActivity.showOutOfPageDialog();
                return;
        }
    }
}
