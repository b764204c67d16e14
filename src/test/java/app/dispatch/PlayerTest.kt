/*
 * Drives the media player stubs through the kinds that report video and audio events, apply
 * playback-info updates, deliver player messages and dispatch renderer events. One E_2 player
 * starts with an empty timeline at period "playing". The init block records every (id, event) sent
 * through the player's own listener set and its analytics collector's into events. It also sets
 * the collector's playing and reading periods so tests can see which period an event was timed at.
 * update wraps the acknowledged count, seek flag, a fixed 2 and the new info in an H_2 for kind
 * 21.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import c0.Q_2
import j0.B_2
import j0.D_2
import j0.E_2
import j0.H_2
import j0.b0_2
import j0.g0_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val playing = z0.z_2("playing")
    private val reading = z0.z_2("reading")
    private val player = E_2(b0_2(Q_2(emptyMap()), playing, 0, 0))
    private val events = ArrayList<Pair<Int, Any?>>()
    private val owner = Y1.c_2(B_2(player))

    init {
        player.l.listeners.add { id, event -> events.add(id to event) }
        player.r.l.listeners.add { id, event -> events.add(id to event) }
        player.r.d.e = playing
        player.r.d.f = reading
    }

    private fun timeline(vararg offsets: Pair<Any?, Long>) = Q_2(mapOf(*offsets))

    private fun update(acknowledged: Int, seek: Boolean, info: b0_2) = TaskRunnable(player, 21, H_2(acknowledged, seek, 2, info)).run()

    @Test fun videoSizeIsKeptAndSentAsEvent25() {
        val size = c0.a0_2(640, 360)
        TaskRunnable(owner, 0, size).run()
        // Kind 0 stores the size as m0 and sends event 25 whose payload wraps the same size.
        assertSame(size, player.m0)
        assertEquals(25, events.single().first)
        assertSame(size, (events.single().second as j0.z_2).size)
    }

    @Test fun inputFormatIsKeptAndTimedAtTheReadingPeriod() {
        val format = c0.q_2("video/avc")
        // The second argument is the format itself rather than a kind number.
        TaskRunnable(owner, format, j0.f_2()).run()
        assertSame(format, player.L)
        assertEquals(1017, events.single().first)
        // Event 1017 is timed at the reading period, not the playing one.
        assertEquals(reading, player.r.times[1017]!!.period)
    }

    @Test fun videoDisabledSendsCountersThenClearsTheFormat() {
        player.L = c0.q_2("video/avc")
        val counters = j0.e_2()
        TaskRunnable(owner, 2, counters).run()
        val event = events.single().second as C0.e_2
        assertEquals(1020, events.single().first)
        assertSame(counters, event.counters)
        assertEquals(playing, event.time.period)
        // Kind 2 sends event 1020 with the counters, timed at the playing period, and clears L.
        assertNull(player.L)
    }

    @Test fun audioDisabledIsTimedAtThePlayingPeriod() {
        TaskRunnable(Y1.s_2(B_2(player)), 23, j0.e_2()).run()
        assertEquals(1013, events.single().first)
        // Kind 23 on Y1.s_2 sends 1013, timed at the playing period.
        assertEquals(playing, player.r.times[1013]!!.period)
    }

    @Test fun playbackInfoWaitsForPendingOperationsThenReportsTheSeekPosition() {
        val child = timeline("next" to 2_000L)
        val info = b0_2(g0_2(child), z0.z_2("next"), 5_000, 0)
        player.o.add(D_2(null))
        player.D = 2
        // D starts at 2 pending operations, and acknowledging 1 leaves 1, so the update is held: F
        // remembers the seek and no event goes out.
        update(1, true, info)
        assertTrue(player.F)
        assertTrue(events.isEmpty())
        // The second acknowledgement brings D to 0, so the info is applied: the child timeline is
        // copied into o[0].b, and the seek kept in F yields event 11 at 2000 offset + 5000 = 7000.
        update(1, false, info)
        assertSame(info, player.o0)
        assertSame(child, player.o[0].b)
        assertEquals(listOf(11 to 7_000L), events)
    }

    @Test fun seekToTheSamePeriodAndPositionIsNoDiscontinuity() {
        player.o0 = b0_2(timeline(), playing, 0, 5_000)
        // An equal but distinct period id at the same 5000 counts as no change, so even a seek
        // sends no event 11.
        update(0, true, b0_2(timeline(), z0.z_2("playing"), 5_000, 0))
        assertTrue(events.isEmpty())
    }

    @Test fun emptyingTheTimelineResetsTheMaskedPosition() {
        player.o0 = b0_2(timeline("old" to 0L), playing, 0, 0)
        player.p0 = 3
        player.q0 = 9_000
        // An empty new timeline resets p0 to -1 and q0 to 0.
        update(0, false, b0_2(timeline(), playing, 0, 0))
        assertEquals(-1, player.p0)
        assertEquals(0L, player.q0)
    }

    @Test fun aChildCountThatDiffersThrows() {
        player.o.add(D_2(null))
        player.o.add(D_2(null))
        // Two pending children against a g0_2 of one timeline fail the count check with
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { update(0, false, b0_2(g0_2(timeline("a" to 0L)), playing, 0, 0)) }
    }

    @Test fun messageReachesItsTargetAndMarksTheBatch() {
        val got = ArrayList<Any?>()
        val batch = j0.e0_2({ type, message -> got.add(type to message) }, 4, "hello")
        TaskRunnable(null, 22, batch).run()
        assertEquals(listOf(4 to "hello"), got)
        // Kind 22 needs no target object; it delivers type 4 and the payload to the batch's target
        // and marks the batch processed.
        assertTrue(batch.processed)
    }

    @Test fun aFailingTargetIsLoggedAndRethrown() {
        val failure = j0.l_2("broken")
        val batch = j0.e0_2({ _, _ -> throw failure }, 1, null)
        // A failing target is logged under ExoPlayerImplInternal, wrapped in a RuntimeException
        // and rethrown, and the batch is still marked processed.
        val thrown = assertThrows(RuntimeException::class.java) { TaskRunnable(null, 22, batch).run() }
        assertSame(failure, thrown.cause)
        assertTrue(batch.processed)
        assertSame(failure, ShadowLog.getLogsForTag("ExoPlayerImplInternal").single().throwable)
    }

    @Test fun rendererEventReachesItsListenerWhenTheLooperRunsAndOnlyWithAHandler() {
        val got = ArrayList<l0.G_2>()
        val info = l0.G_2()
        TaskRunnable(c0.e_2(l0.I_2(l0.EventDispatcher(Handler(Looper.getMainLooper())) { got.add(it) })), 24, info).run()
        TaskRunnable(c0.e_2(l0.I_2(l0.EventDispatcher(null) { got.add(it) })), 24, info).run()
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Only the dispatcher with a main-looper Handler delivers, and only after idling; the one
        // with a null handler never calls its listener.
        assertEquals(listOf(info), got)
    }
}
