package paymentevent

/** Bus event posted once a membership payment has gone through, so screens showing the membership reload. */
object PaymentSuccessEvent
