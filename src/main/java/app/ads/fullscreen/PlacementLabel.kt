package app.ads.fullscreen

/**
 * A unit's placement id under the names the screens read it by; no call changes anything.
 */
class PlacementLabel(private val placementId: String) {
  fun label(): String = placementId
  fun current(): String = placementId
  fun reset(): String = placementId
  fun cancelTimer(): String = placementId
  fun requestConsentFirst(): String = placementId
  fun initialize(): String = placementId
}
