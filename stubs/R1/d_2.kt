// Stand-in for the work manager's time limiter; c is its launcher.
package R1

class d_2(val c: Y1.c_2)
