package app.menu

/** The vault routes' name for the file category enum that every route carries. */
typealias MenuType = app.model.FileType
