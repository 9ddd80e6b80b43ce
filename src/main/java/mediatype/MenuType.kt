package mediatype

/** The bin list's name for the category enum. */
typealias MenuType = app.model.FileType
