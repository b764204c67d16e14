// Stand-in for the work manager's processor, its listeners, worker wrapper and start/stop token.
package Q1

class c_2 {
    val calls = ArrayList<Pair<Y1.j_2, Boolean>>()

    fun d(id: Y1.j_2, needsReschedule: Boolean) {
        calls.add(id to needsReschedule)
    }
}

class h_2 {
    val k = Any()
    val j = ArrayList<c_2>()
}

class t_2 {
    val p = a2.k_2()
}

class m_2(val id: Y1.j_2)
