/*
 * Walks a file or directory tree lazily as a sequence, in pre-order or post-order according to the
 * walk direction. Each iterator keeps a stack of walk states, one per directory being listed.
 * computeNext asks the top state for its next entry, pops exhausted states, and pushes a new state
 * when a child directory comes back, so a directory is listed only when the walk reaches it.
 * Top-down states return their directory before its children and bottom-up states return it after
 * them. A root that is neither a file nor a directory gives an empty walk.
 */
package app.fileutil

import kotlin.io.FileWalkDirection

import java.io.File

import java.util.ArrayDeque

public class FileTreeWalk(
    val root: File,
    val direction: FileWalkDirection
) : Sequence<File> {

    /**
     * Each call builds a fresh iterator with its own stack, so the sequence can be walked again
     * and directories are listed anew each time.
     */
    override fun iterator(): Iterator<File> = FileTreeIterator()

    abstract class WalkState(val root: File) {
        /** Get next file for iteration. Returns null if no more files or directories to visit */
        abstract fun step(): File?
    }

    abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    inner class FileTreeIterator : AbstractIterator<File>() {
        val stack = ArrayDeque<WalkState>()

        init {
            if (root.isDirectory) {
                stack.push(directoryState(root))
            } else if (root.isFile) {
                stack.push(SingleFileState(root))
            } else {
                done()
            }
        }

        override fun computeNext() {
            var nextFile: File? = null
            while (true) {
                val topState = stack.peek()
                if (topState == null) {
                    nextFile = null
                    break
                }
                nextFile = topState.step()
                if (nextFile == null) {
                    // the state is exhausted
                    stack.pop()
                    continue
                }
                // A state's own root is returned rather than pushed again, which stops the loop
                // from descending into the same directory forever. Example: top-down on dir
                // containing directory a: dir's state returns dir, then returns a, which is
                // pushed, and a's new state returns a itself, so the loop breaks on a.
                if (nextFile == topState.root || !nextFile.isDirectory || stack.size >= Int.MAX_VALUE) {
                    break
                }
                stack.push(directoryState(nextFile))
            }

            if (nextFile != null) {
                setNext(nextFile)
            } else {
                done()
            }
        }

        fun directoryState(rootDir: File): DirectoryState {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(rootDir)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(rootDir)
            }
        }

        inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            var rootVisited = false
            var fileList: Array<File>? = null
            var fileIndex = 0

            /** Set when listFiles() has returned null */
            var failed = false

            /**
             * Children are listed on the first step only; if listing fails, failed prevents
             * retries and the state yields just the directory itself.
             */
            override fun step(): File? {
                if (!failed && fileList == null) {
                    fileList = root.listFiles()
                    if (fileList == null) {
                        failed = true
                    }
                }
                if (fileList != null && fileIndex < fileList!!.size) {
                    return fileList!![fileIndex++]
                }
                // visit root at the end
                if (!rootVisited) {
                    rootVisited = true
                    return root
                } else {
                    return null
                }
            }
        }

        inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
            var visited = false

            /**
             * Yields the one file once, then null so that computeNext pops this state.
             */
            override fun step(): File? {
                if (visited) {
                    return null
                } else {
                    visited = true
                    return root
                }
            }
        }

        inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            var rootVisited = false
            var fileList: Array<File>? = null
            var fileIndex = 0

            override fun step(): File? {
                // visit root
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }
                if (fileList != null && fileIndex >= fileList!!.size) {
                    return null
                }
                if (fileList == null) {
                    // first entry to children
                    val files = root.listFiles()
                    fileList = files
                    // An empty or unlistable directory ends right after returning itself.
                    if (files == null || files.isEmpty()) return null
                }
                return fileList!![fileIndex++]
            }
        }
    }
}
