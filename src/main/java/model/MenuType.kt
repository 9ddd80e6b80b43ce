package model

/** The menu's name for the file category enum that every route carries. */
typealias MenuType = app.model.FileType
