package entity

/** The recycle-bin code's name for a t_bin_file row. */
typealias BinFileEntity = com.evrovex.filerecovery.data.room.entity.BinFileEntity
