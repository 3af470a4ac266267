package app.boutiques.map

/**
 * The view model's callbacks, one class for all of them (the kind picks the branch).
 */
internal typealias FindUsAction = BoutiquesMapAction

/**
 * Frames the boutiques of the selected city once the boutiques or the city change.
 */
internal typealias BoutiquesLoadedAction = CameraBoundsCalculator

/**
 * The mappers and filters of the view model's streams.
 */
internal object FindUsFunctions {
    val toBoutiques = LocationMapper.pairFirst
    val isGranted = LocationMapper.booleanIdentity
    val firstNearest = LocationMapper.locationToZoomed
    val isRequestGranted = LocationMapper.pairSecond
    val firstFound = LocationMapper.locationToZoomedDefault
}

/**
 * How the boutique dialog on the map was left: the boutique opened (its more or open button), or cancelled.
 */
enum class DialogResult { MORE, CLOSED }
