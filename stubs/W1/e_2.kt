// Stand-in for an event with value e.
package W1

class e_2(val e: Any?)
