/*
 * An event view model with no members beyond its base class.
 */
package app.response2

import app.event3.BaseEventViewModel

class Placeholder : BaseEventViewModel()
