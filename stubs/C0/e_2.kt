// Stand-in for the media player library's analytics event that carries decoder counters.
package C0

class e_2(val time: j0.EventTime, val counters: j0.e_2, val kind: Int)
