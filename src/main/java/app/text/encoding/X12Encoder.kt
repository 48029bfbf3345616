/*
 * Encodes input in a restricted set where carriage return, '*', '>' and space are 0..3, digits
 * 4..13 and capitals 14..39, with any other character passed to throwIllegalChar. a encodes
 * characters one by one, hands each complete triple with the context to n_2.E, and stops with
 * status 0 once findBreakOffset from the new position is not 3; r then handles the values still
 * pending.
 */
package app.text.encoding

import app.ui.magazine.DimensionUtils
import kotlin.jvm.internal.n_2
import app.notification3.CalleRelViewModel

class X12Encoder : n_2() {

	override fun o(): Int {
		return 3
	}

	override fun a(context: CalleRelViewModel) {
		val buffer = StringBuilder()
		val input: String? = context.input
		while (context.hasMore()) {
			val char = context.currentChar()
			context.position++
			j(char, buffer)
			if (buffer.length % 3 == 0) {
				n_2.E(context, buffer)
				if (DimensionUtils.findBreakOffset(
						input, context.position, 3
					) != 3
				) {
					context.status = 0
					break
				}
			}
		}

		r(context, buffer)
	}

	public override fun j(
		ch: Char,
		builder: StringBuilder
	): Int {
		when (ch) {
			'\r' -> {
				builder.append('\u0000')
			}

			'*' -> {
				builder.append('\u0001')
			}

			'>' -> {
				builder.append('\u0002')
			}

			' ' -> {
				builder.append('\u0003')
			}

			else -> {
				if (ch >= '0' && ch <= '9') {
					builder.append(ch - 44)
				} else if (ch in 'A'..'Z') {
					// 'C' (67) gives 67 - 65 + 14 = 16.
					builder.append(ch - 65 + 14)
				} else {
					DimensionUtils.throwIllegalChar(ch)
				}
			}
		}
		return 1
	}

	override fun r(c: CalleRelViewModel, builder: StringBuilder) {
		c.updateSymbolInfo(c.buffer.length)
		val remainingCodewords = c.symbolInfo.dataCapacity - c.buffer.length
		c.position -= builder.length
		val input = c.input!!
		if (input.length - c.anchor - c.position > 1 || remainingCodewords > 1 || input.length - c.anchor - c.position != remainingCodewords
		) {
			c.writeChar('\u00fe')
		}

		if (c.status < 0) {
			c.status = 0
		}
	}
}
