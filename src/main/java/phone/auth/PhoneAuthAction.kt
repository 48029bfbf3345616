/*
 * States of phone-number authentication: idle, a number typed or submitted, received text, and the
 * verification steps from the code request through success, failure, timeout or resend.
 */
package phone.auth

import app.result5.BaseState

public sealed class PhoneAuthAction : BaseState() {
    public object Idle : PhoneAuthAction()
    public class PhoneNumberChanged(public val phoneNumber: String?) : PhoneAuthAction()
    public class PhoneNumberEntered(public val phoneNumber: String?) : PhoneAuthAction()
    public class TextReceived(public val text: String?, public val extra: String?) : PhoneAuthAction()

    /**
     * Each step keeps the phone number non-null, unlike the input actions above.
     */
    public sealed class PhoneAuthStep: PhoneAuthAction() {
        public class CodeRequested(public val phoneNumber: String, public val verificationId: String?): PhoneAuthStep()
        public class CodeVerified(public val phoneNumber: String): PhoneAuthStep()
        public class CodeFailed(public val phoneNumber: String, public val errorMessage: String?): PhoneAuthStep() {
            /**
             * Every failed step reports error code -1; only the message varies.
             */
            public val errorCode: Int = -1
        }
        public class TimedOut(public val phoneNumber: String): PhoneAuthStep()
        public class CodeResent(public val phoneNumber: String): PhoneAuthStep()
    }
}
