/*
 * Holds one of three kinds of state set up by its constructors: a text with a byte grid of end ×
 * start cells filled with -1, a string edited through a char array kept in an rw0_2, or an item
 * list with pagination. For editing, replace keeps only a window of data in the array, with start
 * and end marking the span of data it replaces; toString and length2 join that array to data's
 * untouched ends.
 */
package app.text.encoding

import app.util.failure.failIllegalArgument
import arrayutil.ComposeNodeHelpers
import com.google.android.gms.internal.ads.rw0_2
import kr.zalnobex.me.idus.api.model.base.Pagination

class TextRope {

	// 0: module grid placement, 1: gap-buffered text, 2: paged item list
	val mode: Int
	/**
	 * In grid mode start and end are the grid sizes, with x below start, y below end and a row
	 * stride of end; while editing they bound the span of data the array covers, and both are -1
	 * right after a fold.
	 */
	var start: Int = 0
	var end: Int = 0
	var data: Any? = null
	var buffer: Any? = null

	constructor() {
		mode = 1
	}

	constructor(items: List<*>, pagination: Pagination?, start: Int, end: Int) {
		data = items
		buffer = pagination
		this.start = start
		this.end = end
		mode = 2
	}

	constructor(text: String?, end: Int, start: Int) {
		data = text
		mode = 0
		this.end = end
		this.start = start
		buffer = ByteArray(end * start)
		(buffer as ByteArray).fill(-1)
	}


	val length2: Int
		get() {
			// With an array, the covered span end - start of data is swapped for the b - a()
			// characters that the array stands for.
			val text = buffer as rw0_2? ?: return (data as String).length

			val length = (data as String).length
			val len = length - (end - start)

			return len + (text.b - text.a())
		}

	override fun toString(): String {
		return when (mode) {
			1 -> {
				val text = buffer as rw0_2?

				if (text == null) {
					data as String
				} else {
					val stringBuilder = StringBuilder()
					stringBuilder.append(
						data as String, 0, start
					)
					stringBuilder.append(
						text.e as CharArray, 0, text.c
					)
					stringBuilder.append(
						text.e as CharArray, text.d, text.b - text.d
					)
					stringBuilder.append(
						(data as String), end, (data as String).length
					).toString()
				}
			}

			else -> super.toString()
		}
	}

	fun setModule(x: Int, y: Int, index: Int, bitIdx: Int) {
		var y = y
		var x = x
		val text = (buffer as ByteArray?)!!

		// Negative coordinates wrap: with start 10, x = -1 becomes 9 and y moves by 4 - 14 % 8 =
		// -2.
		if (x < 0) {
			x += start
			y += 4 - (4 + start) % 8
		}
		if (y < 0) {
			y += end
			x += 4 - (4 + end) % 8
		}

		// bitIdx 1 reads bit 0x80 of the character and bitIdx 8 reads bit 0x01.
		val v = if (((data as CharSequence)[index].code and (1 shl (8 - bitIdx))) != 0) 1 else 0

		text[end * x + y] = v.toByte()
	}

	fun setNeighbors(x: Int, y: Int, index: Int) {
		// Spreads the eight bits of data[index], highest first, over a fixed shape whose last cell
		// is (x, y).
		val x1 = x - 2
		val y1 = y - 2
		setModule(x1, y1, index, 1)

		val y2 = y - 1
		setModule(x1, y2, index, 2)
		val x2 = x - 1
		setModule(x2, y1, index, 3)
		setModule(x2, y2, index, 4)
		setModule(x2, y, index, 5)
		setModule(x, y1, index, 6)
		setModule(x, y2, index, 7)
		setModule(x, y, index, 8)
	}

	fun replace(start: Int, end: Int, text: String?) {
		if (start > end) {
			failIllegalArgument("start index must be less than or equal to end index: $start > $end")
		}
		if (start < 0) {
			failIllegalArgument("start must be non-negative, but was $start")
		}
		val ex = buffer as rw0_2?
		if (ex == null) {
			// First edit: with data of length 200 and replace(100, 110, "abc"), b is 255,
			// data[36..100) and then "abc" fill the front, data[110..174) fills the last 64 slots,
			// c = 67, d = 191, start = 36 and end = 174.
			val b = maxOf<Int>(255, text!!.length + 128)
			val cArr = CharArray(b)
			val min = minOf(start, 64)
			val min2 = minOf((data as String).length - end, 64)
			(data as String).toCharArray(cArr, 0, start - min, start)
			(data as String).toCharArray(cArr, b - min2, end, min2 + end)
			text.toCharArray(cArr, min, 0, text.length)
			buffer = rw0_2(1).apply {
				this.b = b
				this.e = cArr
				c = min + text.length
				d = b - min2
			}
			this.start = start - min
			this.end = min2 + end
		} else {
			val newIndex = start - this.start
			val start2 = end - this.start

			// An edit that begins before the window or ends past it folds the array back into
			// data, drops it and retries as a first edit.
			if (newIndex < 0 || start2 > ex.b - ex.a()) {
				this.data = this.toString()
				this.buffer = null
				this.end = -1
				this.start = this.end
				replace(start, end, text)
				return
			}
			val length = text!!.length - (start2 - newIndex)
			if (length > ex.a()) {
				val length2 = length - ex.a()
				// Capacity doubles from b until the added room covers the shortfall, e.g. 255
				// needing 300 more grows to 1020; the part from d is then moved to the new end.
				var i2 = ex.b
				while (true) {
					i2 *= 2
					if (i2 - ex.b >= length2) {
						break
					}
				}
				val cArr2 = CharArray(i2)
				ComposeNodeHelpers.copyChars(
					ex.e as CharArray,
					cArr2,
					0,
					0,
					ex.c
				)
				val i3 = ex.b
				val i4 = ex.d
				val i5 = i3 - i4
				val i6 = i2 - i5
				val i7 = i5 + i4
				ComposeNodeHelpers.copyChars(
					ex.e as CharArray,
					cArr2,
					i6,
					i4,
					i7
				)
				ex.e = cArr2
				ex.b = i2
				ex.d = i6
			}
			val i8 = ex.c
			// Moves c and d to the edit's bounds, shifting characters across when the edit lies
			// wholly before or after c; text is then written at c.
			if (newIndex < i8 && start2 <= i8) {
				val i9 = i8 - start2
				val cArr3 = ex.e as CharArray
				ComposeNodeHelpers.copyChars(
					cArr3,
					cArr3,
					ex.d - i9,
					start2,
					i8
				)
				ex.c = newIndex
				ex.d -= i9
			} else if (newIndex < i8 && start2 >= i8) {
				ex.d = ex.a() + start2
				ex.c = newIndex
			} else {
				val a = ex.a() + newIndex
				val a2 = ex.a() + start2
				val i10 = ex.d
				val cArr4 = ex.e as CharArray
				ComposeNodeHelpers.copyChars(
					cArr4,
					cArr4,
					ex.c,
					i10,
					a
				)
				ex.c += a - i10
				ex.d = a2
			}
			val cArr5 = ex.e as CharArray
			val i11 = ex.c
			text.toCharArray(cArr5, i11, 0, text.length)
			ex.c += text.length
		}
	}
}
