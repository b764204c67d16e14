// Stand-in for the Flutter engine's loader; d.c is the path of the Flutter assets.
package n4

class Settings(val c: String)

class d_2 {
    val d = Settings("flutter_assets")
}
