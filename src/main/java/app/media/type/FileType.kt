package app.media.type

/** The category enum by the name the scan list's loader and factory import it. */
typealias FileType = app.model.FileType
