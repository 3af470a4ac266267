package app.boutique.ui

/**
 * The maps app that directions to a boutique are opened in.
 */
enum class MapAppTarget {
    GOOGLE_MAPS
}
