/*
 * Turns each character into small code values appended to a StringBuilder: space, digits and
 * lowercase letters give one value, other ASCII gives a set value 0, 1 or 2 followed by an offset,
 * and j returns how many values it appended.
 */
package app.text.encoding

import kotlin.jvm.internal.n_2

class C40Encoder : n_2() {

	override fun o(): Int {
		return 2
	}

	override fun j(
		ch: Char,
		builder: StringBuilder
	): Int {

		when (ch) {
			' ' -> {
				builder.append('\u0003')
				return 1
			}

			in '0'..'9' -> {
				// '5' (code 53) becomes 9, so digits span 4..13.
				builder.append(ch - 44)
				return 1
			}

			in 'a'..'z' -> {
				builder.append(ch - 83)
				return 1
			}

			in '\u0000'..'\u001f' -> {
				builder.append('\u0000')
				builder.append(ch)
				return 2
			}

			in '!'..'/' -> {
				builder.append('\u0001')
				builder.append(ch - 33)
				return 2
			}

			in ':'..'@' -> {
				builder.append('\u0001')
				builder.append(ch - 43)
				return 2
			}

			in '['..'_' -> {
				builder.append('\u0001')
				builder.append(ch - 69)
				return 2
			}

			'`' -> {
				builder.append('\u0002')
				builder.append(ch - 96)
				return 2
			}

			in 'A'..'Z' -> {
				builder.append('\u0002')
				builder.append(ch - 64)
				return 2
			}

			in '{'..'\u007f' -> {
				builder.append('\u0002')
				builder.append(ch - 96)
				return 2
			}

			else -> {
				// Above 127, two prefix values come first and ch - 128 is encoded again, so 'é'
				// (233) continues as 'i' (105) and the call returns 3.
				builder.append("\u0001\u001e")
				var len = 2
				len += j(ch - 128, builder)
				return len
			}
		}
	}

}
