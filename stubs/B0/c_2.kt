// Stand-in for a Flutter plugin's reply of one kind that wraps another.
package B0

class c_2(val kind: Int, val reply: Any?)
