// Stand-in for an activity's result request and the callback made for it.
package c

class x_2

class f_2(val request: x_2, val owner: W.z_2)
