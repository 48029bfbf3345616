/*
 * A MultiTouchViewPager subclass adding no behavior, only the constructor used for XML inflation.
 */
package kr.zalnobex.me.idus.v2.presentation.common.image.view

import android.content.Context
import android.util.AttributeSet

import kr.jalveren.iduscommon.view.viewpager.MultiTouchViewPager

class PhotoViewViewPager(context: Context, attrs: AttributeSet?) : MultiTouchViewPager(context, attrs)
