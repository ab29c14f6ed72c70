/*
 * Base node for the handlers a JobSupport keeps: a node is either the job's entire state, when it
 * is the only handler, or an element of the job's lock-free node list. dispose detaches the node
 * from whichever of these it is in, using atomic updates that retry until they succeed or find the
 * node already gone. Subclasses supply invoke and onCancelling.
 */
package coroutines

import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Removed
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.NodeList

internal abstract class JobNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    /**
     * Must be set before dispose or toString, which both read it; lateinit throws if it is still
     * unset.
     */
    lateinit var job: JobSupport

    open val parent: Job
        get() = job

    final override fun isActive(): Boolean = true
    final override fun getList(): NodeList? = null

    final override fun dispose() {
        val jobSupport = job
        // Retries because another thread may change the state between the read and the
        // compareAndSet.
        while (true) {
            val state = JobSupport.`_state$volatile$FU`.get(jobSupport)
            if (state !is JobNode) {
                // the job keeps a node list: unlink this node from it
                if (state is Incomplete && state.getList() != null) {
                    while (true) {
                        // A next that is already Removed means another removal finished first, and
                        // next === this means the node is not linked into any list.
                        val next = LockFreeLinkedListNode.`_next$volatile$FU`.get(this)
                        if (next is Removed) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        // The Removed wrapper is cached on next and reused, so later attempts mark
                        // this node with the same object.
                        var removed = LockFreeLinkedListNode.`_removedRef$volatile$FU`.get(next) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            LockFreeLinkedListNode.`_removedRef$volatile$FU`.set(next, removed)
                        }
                        do {
                            // After marking, correctPrev repairs the neighbours' links; if next
                            // changed meanwhile, the outer loop reads it again.
                            if (LockFreeLinkedListNode.`_next$volatile$FU`.compareAndSet(this, next, removed)) {
                                next.correctPrev()
                                return
                            }
                        } while (LockFreeLinkedListNode.`_next$volatile$FU`.get(this) === next)
                    }
                }
                return
            }
            // A different node holding the state means this one is not attached, so dispose ends.
            if (state !== this) break
            // this node is the job's whole state: reset it to the empty active state
            val empty = kotlinx.coroutines.EMPTY_ACTIVE
            do {
                // Retries only while the state is still this node; any other value sends control
                // back to the outer loop.
                if (JobSupport.`_state$volatile$FU`.compareAndSet(jobSupport, state, empty)) return
            } while (JobSupport.`_state$volatile$FU`.get(jobSupport) === state)
        }
    }

    abstract val onCancelling: Boolean

    abstract fun invoke(cause: Throwable?)

    final override fun toString(): String =
        javaClass.simpleName + "@" + this.hexAddress + "[job@" + job.hexAddress + "]"
}
