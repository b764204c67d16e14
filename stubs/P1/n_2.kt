// Stand-in for the work manager's result that asks for a retry.
package P1

class n_2
