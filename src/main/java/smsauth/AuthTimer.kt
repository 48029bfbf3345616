/*
 * Counts down an SMS code deadline in one-second ticks and writes the remaining-time message into
 * the owner's uiState on each tick. On expiry it clears a flag in uiState and passes a
 * PhoneNumberEntered action with the timeout message to owner.onEntityAdded.
 */
package smsauth

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider
import phone.auth.PhoneAuthAction

class AuthTimer(val owner: SmsAuthViewModel,
                millisInFuture: Long)
    : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        with(owner) {
            (uiState.c as ObservableBoolean).set(false)
            onEntityAdded(PhoneAuthAction.PhoneNumberEntered(
                    stringProvider.getMessage(SmsAuthStringProvider.Code.AUTH_TIME_OUT)
            ))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are truncated, not rounded: 59,999 ms left formats as 59.
        with(owner) {
            (uiState.b as ObservableField<String>).set(
                    stringProvider.getMessage(SmsAuthStringProvider.Code.AUTH_TIME_LIMIT)
                            .format((millisUntilFinished / 1000).toInt())
            )
        }
    }
}
