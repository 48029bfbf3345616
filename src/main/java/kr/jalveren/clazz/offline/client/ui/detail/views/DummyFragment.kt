/*
 * Empty Fragment that adds no members or behavior of its own.
 */
package kr.jalveren.clazz.offline.client.ui.detail.views

import androidx.fragment.app.Fragment

class DummyFragment : Fragment()
