// Stand-in for the work manager's constraint tracking worker: f its lock, g stopped, h its result.
package androidx.work.impl.workers

/**
 * Unlike ListenableWorker subclasses, this takes no context or parameters.
 */
class ConstraintTrackingWorker {
    val f = Any()
    @Volatile var g = false
    val h = a2.k_2()
}
