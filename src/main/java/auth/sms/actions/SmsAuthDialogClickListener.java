package auth.sms.actions;

import android.content.DialogInterface;
import android.content.Intent;

import analytics.AnalyticsKt;

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey;
import kr.zalnobex.me.idus.common.log.kinesis.model.Section;
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity;

import phone.auth.PhoneAuthAction;

import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService;

/**
 * Logs the "join" click of the member check popup and finishes the activity,
 * returning the requested phone number.
 */
public final class SmsAuthDialogClickListener implements DialogInterface.OnClickListener {
    public final SmsAuthActivity activity;
    public final PhoneAuthAction.PhoneAuthStep.CodeRequested pendingResult;
    
    public SmsAuthDialogClickListener(SmsAuthActivity activity, PhoneAuthAction.PhoneAuthStep.CodeRequested pendingResult) {
        this.activity = activity;
        this.pendingResult = pendingResult;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SmsAuthActivity activity = this.activity;
        // The screen's log service is the one its view model holds (the activity keeps no field of its own).
        SmsAuthLogService logService = activity.getViewModel().getLogService();
        PageName reauth = PageName.reauth;
        EventName name = EventName.CLICK;
        // Only the login_type property is attached; the other arguments are logEvent's defaults.
        AnalyticsKt.logEvent(null, reauth, Section.member_check_popup, null, name, "join", null, null,
                java.util.Collections.singletonMap(PropertyKey.login_type, logService.getSignUpMethodName()), null, null, null);
        // The phone number comes from the captured step, not from the dialog, so it is the number
        // as it was when the listener was built.
        String phoneNumber = pendingResult.getPhoneNumber();
        Intent intent = new Intent();
        intent.putExtra("phone_number", phoneNumber);
        // The caller gets result code 9090 with the number under the "phone_number" extra; both
        // must match what the caller reads.
        activity.setResult(9090, intent);
        // finish() comes after setResult so the result is in place before the activity closes.
        activity.finish();
    }
}
