package filetype

/** The recycle-bin code's name for the category enum. */
typealias FileType = app.model.FileType
