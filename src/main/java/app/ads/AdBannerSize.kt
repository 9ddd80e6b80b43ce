package app.ads

/**
 * The banner's size, chosen by the remote banner_ad_size value (AdBanner).
 */
enum class AdBannerSize {
    BANNER,
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    ADAPTIVE
}
