/*
 * A BaseEventViewModel subclass that adds no members of its own.
 */
package payment.state

import app.event3.BaseEventViewModel

class PaymentState : BaseEventViewModel()
