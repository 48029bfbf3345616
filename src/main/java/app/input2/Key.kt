package app.input2

import app.draw.ComposeUtils

/**
 * Value class over a Long, so equality compares keyCode.
 */
@JvmInline
value class Key(val keyCode: Long) {
    /**
     * Properties and init blocks here run once, top to bottom, when the companion is first
     * initialized. Each init block runs before the property that follows it, so moving a property
     * across a block changes the order of the keyOf calls.
     */
    companion object {
        /**
         * The results of these keyOf calls are not stored. Only the named properties keep their
         * Key.
         */
        init {
            ComposeUtils.keyOf(0)
            ComposeUtils.keyOf(1)
            ComposeUtils.keyOf(2)
            ComposeUtils.keyOf(3)
        }

        /** Key representing the BACK button (Value = 4) */
        val Back: Key = ComposeUtils.keyOf(4)

        /**
         * The named Key properties record their value in their own comments. That value is the
         * argument passed to keyOf.
         */
        init {
            ComposeUtils.keyOf(259)
        }

        /** Key representing the first stem button (Value = 260) */
        val Stem1: Key = ComposeUtils.keyOf(260)

        /** Key representing the second stem button (Value = 261) */
        val Stem2: Key = ComposeUtils.keyOf(261)

        init {
            ComposeUtils.keysOf(262, 263, 280, 281, 282)
            ComposeUtils.keyOf(283)
            ComposeUtils.keyOf(5)
            ComposeUtils.keyOf(6)
        }

        /** Key representing the UP D-Pad key (Value = 19) */
        val DirectionUp: Key = ComposeUtils.keyOf(19)

        /** Key representing the DOWN D-Pad key (Value = 20) */
        val DirectionDown: Key = ComposeUtils.keyOf(20)

        /** Key representing the LEFT D-Pad key (Value = 21) */
        val DirectionLeft: Key = ComposeUtils.keyOf(21)

        /** Key representing the RIGHT D-Pad key (Value = 22) */
        val DirectionRight: Key = ComposeUtils.keyOf(22)

        /** Key representing the center D-Pad key (Value = 23) */
        val DirectionCenter: Key = ComposeUtils.keyOf(23)

        /**
         * The arguments here are not in ascending order. Their sequence is the call order.
         */
        init {
            ComposeUtils.keysOf(268, 269, 270, 271, 24)
            ComposeUtils.keysOf(25, 26, 27, 28, 7)
            ComposeUtils.keysOf(8, 9, 10, 11, 12)
            ComposeUtils.keysOf(13, 14, 15, 16, 81)
            ComposeUtils.keyOf(69)
            ComposeUtils.keyOf(17)
            ComposeUtils.keyOf(70)
            ComposeUtils.keyOf(18)
        }

        /** Key representing the A button (Value = 29) */
        val LetterA: Key = ComposeUtils.keyOf(29)

        /**
         * Each init block sits between named keys, so its calls run after the properties above it.
         */
        init {
            ComposeUtils.keyOf(30)
        }

        /** Key representing the C button (Value = 31) */
        val LetterC: Key = ComposeUtils.keyOf(31)

        init {
            ComposeUtils.keyOf(32)
            ComposeUtils.keyOf(33)
            ComposeUtils.keyOf(34)
            ComposeUtils.keyOf(35)
        }

        /** Key representing the H button (Value = 36) */
        val LetterH: Key = ComposeUtils.keyOf(36)

        init {
            ComposeUtils.keysOf(37, 38, 39, 40, 41)
            ComposeUtils.keysOf(42, 43, 44, 45, 46)
            ComposeUtils.keyOf(47)
            ComposeUtils.keyOf(48)
            ComposeUtils.keyOf(49)
        }

        /** Key representing the V button (Value = 50) */
        val LetterV: Key = ComposeUtils.keyOf(50)

        init {
            ComposeUtils.keyOf(51)
        }

        /** Key representing the X button (Value = 52) */
        val LetterX: Key = ComposeUtils.keyOf(52)

        /** Key representing the Y button (Value = 53) */
        val LetterY: Key = ComposeUtils.keyOf(53)

        /** Key representing the Z button (Value = 54) */
        val LetterZ: Key = ComposeUtils.keyOf(54)

        init {
            ComposeUtils.keysOf(55, 56, 57, 58, 59)
            ComposeUtils.keyOf(60)
        }

        /** Key representing the TAB button (Value = 61) */
        val Tab: Key = ComposeUtils.keyOf(61)

        /** Key representing the SPACE button (Value = 62) */
        val Space: Key = ComposeUtils.keyOf(62)

        init {
            ComposeUtils.keyOf(63)
            ComposeUtils.keyOf(64)
            ComposeUtils.keyOf(65)
        }

        /** Key representing the ENTER button (Value = 66) */
        val Enter: Key = ComposeUtils.keyOf(66)

        /** Key representing the DELETE (backspace) button (Value = 67) */
        val Delete: Key = ComposeUtils.keyOf(67)

        /** Key representing the FORWARD DEL button (Value = 112) */
        val ForwardDelete: Key = ComposeUtils.keyOf(112)

        /** Key representing the ESCAPE button (Value = 111) */
        val Escape: Key = ComposeUtils.keyOf(111)

        init {
            ComposeUtils.keysOf(113, 114, 115, 116, 117)
            ComposeUtils.keyOf(118)
            ComposeUtils.keyOf(119)
            ComposeUtils.keyOf(120)
            ComposeUtils.keyOf(121)
        }

        /** Key representing the HOME button (Value = 122) */
        val MoveHome: Key = ComposeUtils.keyOf(122)

        /** Key representing the END button (Value = 123) */
        val MoveEnd: Key = ComposeUtils.keyOf(123)

        /** Key representing the INSERT button (Value = 124) */
        val Insert: Key = ComposeUtils.keyOf(124)

        /** Key representing the CUT button (Value = 277) */
        val Cut: Key = ComposeUtils.keyOf(277)

        /** Key representing the COPY button (Value = 278) */
        val Copy: Key = ComposeUtils.keyOf(278)

        /** Key representing the PASTE button (Value = 279) */
        val Paste: Key = ComposeUtils.keyOf(279)

        init {
            ComposeUtils.keyOf(68)
            ComposeUtils.keyOf(71)
            ComposeUtils.keyOf(72)
            ComposeUtils.keyOf(76)
        }

        /** Key representing the \ button (Value = 73) */
        val Backslash: Key = ComposeUtils.keyOf(73)

        init {
            ComposeUtils.keysOf(74, 75, 77, 78, 79)
            ComposeUtils.keyOf(80)
            ComposeUtils.keyOf(82)
            ComposeUtils.keyOf(83)
            ComposeUtils.keyOf(84)
        }

        /** Key representing the PAGE UP button (Value = 92) */
        val PageUp: Key = ComposeUtils.keyOf(92)

        /** Key representing the PAGE DOWN button (Value = 93) */
        val PageDown: Key = ComposeUtils.keyOf(93)

        /**
         * Calls here run after PageDown and before NumpadEnter is assigned.
         */
        init {
            ComposeUtils.keysOf(94, 95, 96, 97, 98)
            ComposeUtils.keysOf(99, 100, 101, 102, 103)
            ComposeUtils.keysOf(104, 105, 106, 107, 108)
            ComposeUtils.keysOf(109, 110, 188, 189, 190)
            ComposeUtils.keysOf(191, 192, 193, 194, 195)
            ComposeUtils.keysOf(196, 197, 198, 199, 200)
            ComposeUtils.keysOf(201, 202, 203, 125, 131)
            ComposeUtils.keysOf(132, 133, 134, 135, 136)
            ComposeUtils.keysOf(137, 138, 139, 140, 141)
            ComposeUtils.keysOf(142, 143, 144, 145, 146)
            ComposeUtils.keysOf(147, 148, 149, 150, 151)
            ComposeUtils.keysOf(152, 153, 154, 155, 156)
            ComposeUtils.keyOf(157)
            ComposeUtils.keyOf(158)
            ComposeUtils.keyOf(159)
        }

        /** Key representing the ENTER from numpad (Value = 160) */
        val NumpadEnter: Key = ComposeUtils.keyOf(160)

        /**
         * This is the last block. Nothing in the companion is initialized after it.
         */
        init {
            ComposeUtils.keysOf(161, 162, 163, 126, 127)
            ComposeUtils.keysOf(85, 86, 130, 87, 88)
            ComposeUtils.keysOf(89, 90, 128, 222, 129)
            ComposeUtils.keysOf(226, 272, 273, 274, 275)
            ComposeUtils.keysOf(91, 164, 165, 166, 167)
            ComposeUtils.keysOf(168, 169, 170, 171, 172)
            ComposeUtils.keysOf(173, 174, 175, 176, 177)
            ComposeUtils.keysOf(178, 179, 180, 181, 182)
            ComposeUtils.keysOf(183, 184, 185, 186, 187)
            ComposeUtils.keysOf(204, 205, 206, 207, 208)
            ComposeUtils.keysOf(209, 210, 211, 212, 213)
            ComposeUtils.keysOf(214, 215, 216, 217, 218)
            ComposeUtils.keysOf(219, 220, 221, 223, 224)
            ComposeUtils.keysOf(276, 225, 229, 230, 231)
            ComposeUtils.keysOf(232, 233, 234, 235, 236)
            ComposeUtils.keysOf(237, 238, 239, 240, 241)
            ComposeUtils.keysOf(242, 243, 244, 245, 246)
            ComposeUtils.keysOf(247, 248, 249, 250, 251)
            ComposeUtils.keysOf(252, 253, 254, 255, 256)
            ComposeUtils.keysOf(257, 258, 264, 265, 266)
            ComposeUtils.keysOf(267, 284, 285, 286, 287)
            ComposeUtils.keyOf(288)
        }
    }
}
