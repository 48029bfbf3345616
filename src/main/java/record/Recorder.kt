package record

/** Records items that can be replayed from a position. */
interface Recorder {
    /** One recording session: its current item, and seeking within it. */
    interface Session {
        fun current(): Item

        fun seekTo(position: Long)
    }

    /** An item of a session; reset() clears what it holds. */
    interface Item {
        fun reset()
    }
}
