/*
 * Presentation model for a boutique map screen that wires all of its reactive streams in onCreate.
 * It logs where the screen was opened from and fires an initial refresh. It keeps boutiquesState
 * in step with the boutique list and the selected city. It asks for coarse location permission
 * and, once granted, fills nearestBoutique; UI relays feed commands and FindUsAction handlers.
 * Every subscription goes through addDisposable, so all of them share this model's lifetime.
 */
package app.boutiques.map

import app.address.BasePresentationModel
import app.presentation.Bindings
import app.callback.LambdaConsumer
import app.dispatch2.StateFactory
import app.util.BindingUtils
import ai.CombineFunctions
import app.functions.FunctionAdapter
import com.wellarix.domain.boutiques.Boutique
import io.reactivex.rxkotlin.withLatestFrom
import me.dmdev.rxpm.command
import me.dmdev.rxpm.widget.dialogControl
import ok.ErrorLogger
import io.reactivex.Observable as n
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.system.LocationProvider
import com.wellarix.data.system.PermissionHelper
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import com.wellarix.domain.boutiques.CitiesInteractor
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor

class FindUsViewModel(
  val fromCheckout: Boolean,
  val refreshBoutiquesInteractor: RefreshBoutiquesInteractor,
  val allBoutiquesInteractor: AllBoutiquesInteractor,
  val citiesInteractor: CitiesInteractor,
  val permissionHelper: PermissionHelper,
  val locationProvider: LocationProvider,
) : BasePresentationModel() {

  var pendingRefresh = false

  /**
   * Starts as null and is written only by the combined boutiques and city stream in onCreate.
   */
  val boutiquesState = StateFactory.stateOf<List<Boutique>>(this, null, 7)

  /**
   * Two streams write here, the permission-granted lookup and the store-request lookup, so the
   * latest emission from either wins.
   */
  val nearestBoutique = StateFactory.stateOf<LocationWithZoom>(this, null, 7)

  /**
   * Starts false and takes each result of the permission request. It gates the nearest lookup and
   * the store requests, and it is copied into locationAccess.
   */
  val locationPermission = StateFactory.stateOf(this, false, 6)

  /**
   * Mirrors every value of locationPermission, including false.
   */
  val locationAccess = StateFactory.stateOf(this, false, 6)

  /**
   * Read only through withLatestFrom when a refresh fires; nothing in this file writes it.
   */
  val isLoading = StateFactory.stateOf(this, false, 6)

  /**
   * Selections pass a FindUsAction filter and side effect, then go into visibleState.
   */
  val filterSelections = BindingUtils.eventRelay<String>(this, null)

  /**
   * Each request is forwarded into selectionState.
   */
  val cityRequests = BindingUtils.eventRelay<Unit>(this, null)

  /**
   * Combined with locationPermission, so a request only leads to a lookup when the pair passes
   * isRequestGranted.
   */
  val storeRequests = BindingUtils.eventRelay<Unit>(this, null)

  val selectedStoreEvents = BindingUtils.eventRelay<Unit>(this, null)

  val mapEvents = BindingUtils.eventRelay<Unit>(this, null)

  /**
   * Fed both by the UI and by visibleState; each string goes through the city search chain.
   */
  val cityEvents = BindingUtils.eventRelay<String>(this, null)

  val refreshEvents = BindingUtils.eventRelay<Unit>(this, null)

  /**
   * Re-emits every value into cityEvents, which routes filtered selections into the city search.
   */
  val visibleState = command<String>()

  /**
   * Receives cityRequests and drives FindUsAction 0.
   */
  val selectionState = command<Unit>()

  val dialogControl = dialogControl<Boutique, DialogResult>()

  override fun onCreate() {
    // The analytics source is Checkout when fromCheckout is true, otherwise BottomBar.
    getAnalytics().findUsOpenedEvent(
      if (fromCheckout) OpenedFrom.FindUsOpenedFrom.Checkout else OpenedFrom.FindUsOpenedFrom.BottomBar
    )

    val refreshTrigger = refreshEvents
    // Pairs each refresh trigger with the current isLoading value, so the refresh action gets a
    // (Unit, Boolean) pair. Triggers that arrive before isLoading has any value are dropped.
    val refreshStream = Bindings.observe(refreshTrigger).withLatestFrom(isLoading.observable)
    val refreshAction = FindUsAction(this, 6)
    // flatMapCompletable does not cancel earlier refreshes, so overlapping triggers can run side
    // by side.
    val refreshDisposable = refreshStream.flatMapCompletable(FunctionAdapter<Pair<Unit, Boolean>, io.reactivex.CompletableSource>(refreshAction, 5)).subscribe()
    // The subscription exists before the manual trigger below fires, so that first Unit reaches
    // the refresh action.
    addDisposable(refreshDisposable)

    // Triggers the first refresh right away
    refreshTrigger.consumer.accept(Unit)

    val allBoutiquesObservable = allBoutiquesInteractor.execute()
    val selectedCityObservable = citiesInteractor.selectedCity()
    val toPair = CombineFunctions.toPair
    // combineLatest emits nothing until both sources have emitted. After that, a change to either
    // one re-emits, so picking a new city pairs it with the last boutique list.
    val boutiquesWithSelectedCityObservable = n.combineLatest(allBoutiquesObservable, selectedCityObservable, toPair)
    val boutiquesLoaded = BoutiquesLoadedAction(this)
    // The side effect sees the full pair before it is reduced to a list of boutiques.
    val boutiquesObservable = boutiquesWithSelectedCityObservable
        .doOnNext(LambdaConsumer(boutiquesLoaded, 27))
        .map(FunctionAdapter<Any, List<Boutique>>(FindUsFunctions.toBoutiques, 6))
    val boutiquesSubscriber = Bindings.toConsumer(boutiquesState)
    val onError = errorHandler
    // An error ends this stream and goes to errorHandler, and boutiquesState then stops updating.
    val boutiquesDisposable = boutiquesObservable.subscribe(boutiquesSubscriber, onError)
    addDisposable(boutiquesDisposable)

    // Only coarse location is requested.
    val permissions = arrayOf("android.permission.ACCESS_COARSE_LOCATION")
    val permissionsObservable = permissionHelper.request(*permissions)
    val locationPermissionSubscriber = locationPermission
    // If the request fails, the error is logged and locationPermission keeps its last value.
    val permissionDisposable = permissionsObservable.subscribe(Bindings.toConsumer(locationPermissionSubscriber)) { ErrorLogger.e() }
    addDisposable(permissionDisposable)

    val grantedObservable = locationPermissionSubscriber.observable
        .filter(FunctionAdapter<Boolean, Boolean>(FindUsFunctions.isGranted, 7))
    val nearestAction = FindUsAction(this, 7)
    // switchMap drops any nearest lookup still running when the permission emits again.
    val nearestObservable = grantedObservable
        .switchMap(FunctionAdapter<Boolean, n<Any>>(nearestAction, 8))
        .map(FunctionAdapter<Any, LocationWithZoom>(FindUsFunctions.firstNearest, 9))
    val nearestBoutiqueSubscriber = nearestBoutique
    val nearestDisposable = nearestObservable.subscribe(Bindings.toConsumer(nearestBoutiqueSubscriber), onError)
    addDisposable(nearestDisposable)

    val accessDisposable = locationPermissionSubscriber.observable.subscribe(Bindings.toConsumer(locationAccess))
    addDisposable(accessDisposable)

    val cityEventsSubscriber = cityEvents
    val cityEventsObservable = Bindings.observe(cityEventsSubscriber)
    val cityMapAction = FindUsAction(this, 8)
    // Each city string is mapped to a Boutique. switchMapMaybe then cancels a pending search when
    // a new city arrives, and a Maybe that completes empty emits nothing.
    val cityMapped = cityEventsObservable.map(FunctionAdapter<String, Boutique>(cityMapAction, 10))
    val citySearchAction = FindUsAction(this, 9)
    val citySearch = cityMapped.switchMapMaybe(FunctionAdapter<Boutique, io.reactivex.Maybe<Any>>(citySearchAction, 11))
    val cityResultAction = FindUsAction(this, 10)
    val cityResultConsumer = LambdaConsumer(cityResultAction, 21)
    val searchErrors = ThrowableLogFunction.instance
    // Search errors go to ThrowableLogFunction rather than errorHandler.
    val cityDisposable = citySearch.subscribe(cityResultConsumer, LambdaConsumer(searchErrors, 22))
    addDisposable(cityDisposable)

    val visibleStream = visibleState
    val visibleDisposable = visibleStream.observable.subscribe(cityEventsSubscriber.consumer)
    addDisposable(visibleDisposable)

    val selectionStream = selectionState
    val selectionSubject: n<Unit> = selectionStream.observable
    val selectionAction = FindUsAction(this, 0)
    val selectionDisposable = selectionSubject.subscribe(LambdaConsumer(selectionAction, 23))
    addDisposable(selectionDisposable)

    val cityRequestsObservable = Bindings.observe(cityRequests)
    val cityRequestsDisposable = cityRequestsObservable.subscribe(selectionStream.consumer)
    addDisposable(cityRequestsDisposable)

    val filterObservable = Bindings.observe(filterSelections)
    val filterAction = FindUsAction(this, 1)
    // Values rejected by the filter never reach the side effect or visibleState.
    val filtered = filterObservable.filter(FunctionAdapter<String, Boolean>(filterAction, 12))
    val filterUpdateAction = FindUsAction(this, 2)
    val filterUpdates = filtered.doOnNext(LambdaConsumer(filterUpdateAction, 24))
    val filterDisposable = filterUpdates.subscribe(visibleStream.consumer)
    addDisposable(filterDisposable)

    val selectedStoreObservable = Bindings.observe(selectedStoreEvents)
    val selectedStoreAction = FindUsAction(this, 3)
    val selectedStoreDisposable = selectedStoreObservable.subscribe(LambdaConsumer(selectedStoreAction, 25))
    addDisposable(selectedStoreDisposable)

    val mapEventsObservable = Bindings.observe(mapEvents)
    val mapEventsAction = FindUsAction(this, 4)
    val mapEventsDisposable = mapEventsObservable.subscribe(LambdaConsumer(mapEventsAction, 26))
    addDisposable(mapEventsDisposable)

    // After one store request, each later permission emission re-pairs with that request. This can
    // start a fresh lookup without a new tap.
    val storeRequestsObservable = n.combineLatest(Bindings.observe(storeRequests), locationPermissionSubscriber.observable, toPair)
        .filter(FunctionAdapter<Pair<*, *>, Boolean>(FindUsFunctions.isRequestGranted, 13))
    val storeNearestAction = FindUsAction(this, 5)
    val storeNearestObservable = storeRequestsObservable
        .switchMap(FunctionAdapter<Pair<*, *>, n<Any>>(storeNearestAction, 14))
        .map(FunctionAdapter<Any, LocationWithZoom>(FindUsFunctions.firstFound, 15))
    // Writes to the same consumer as the permission-driven lookup.
    val storeNearestDisposable = storeNearestObservable.subscribe(nearestBoutiqueSubscriber.consumer, onError)
    addDisposable(storeNearestDisposable)
  }
}
