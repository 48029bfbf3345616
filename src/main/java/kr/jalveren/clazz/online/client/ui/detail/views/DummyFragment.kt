/*
 * An empty Fragment with no layout or behavior of its own.
 */
package kr.jalveren.clazz.online.client.ui.detail.views

import androidx.fragment.app.Fragment

class DummyFragment : Fragment()
