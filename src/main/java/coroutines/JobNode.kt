package coroutines

import coroutines.w_2
import lockfree.LockFreeLinkedListNode
import lockfree.Removed

/**
 * A listener node that is either linked into its job's node list or is itself the job's whole
 * state.
 */
internal abstract class JobNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    lateinit var job: JobSupport

    open val parent: Job
        get() = job

    final override fun isActive(): Boolean = true
    final override fun getList(): NodeList? = null

    final override fun dispose() {
        val jobSupport = job
        while (true) {
            // State is reread on every pass, so a concurrent change just causes a retry.
            val state = JobSupport.d.get(jobSupport)
            if (state !is JobNode) {
                // the job keeps a node list: unlink this node from it
                if (state is Incomplete && state.getList() != null) {
                    while (true) {
                        val next = LockFreeLinkedListNode.d.get(this)
                        // A Removed successor or a self-link means the node is already unlinked,
                        // so repeated dispose calls do nothing.
                        if (next is Removed) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        // The Removed wrapper is cached on the successor and reused across
                        // attempts.
                        var removed = LockFreeLinkedListNode.f_2.get(next) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            LockFreeLinkedListNode.f_2.set(next, removed)
                        }
                        do {
                            if (LockFreeLinkedListNode.d.compareAndSet(this, next, removed)) {
                                next.f()
                                return
                            }
                        } while (LockFreeLinkedListNode.d.get(this) === next)
                    }
                }
                return
            }
            // Another node is the state, so this one is not attached and there is nothing to undo.
            if (state !== this) break
            // this node is the job's whole state: reset it to the empty active state
            val empty = w_2.j
            do {
                if (JobSupport.d.compareAndSet(jobSupport, state, empty)) return
            } while (JobSupport.d.get(jobSupport) === state)
        }
    }

    abstract fun k(): Boolean

    abstract fun l(cause: Throwable?)

    final override fun toString(): String =
        javaClass.simpleName + "@" + w_2.h(this) + "[job@" + w_2.h(job) + "]"
}
