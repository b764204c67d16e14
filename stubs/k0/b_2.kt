// Stand-in for the media player library's analytics event of one kind.
package k0

class b_2(val kind: Int)
