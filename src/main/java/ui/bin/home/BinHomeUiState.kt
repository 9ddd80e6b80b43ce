package ui.bin.home

import com.evrovex.filerecovery.data.room.entity.BinFileEntity

/**
 * Empty defaults make every count zero before the first emission.
 */
data class BinHomeUiState(
    val imageFiles : List<BinFileEntity> = emptyList(),
    val videoFiles : List<BinFileEntity> = emptyList(),
    val audioFiles : List<BinFileEntity> = emptyList(),
    val docFiles : List<BinFileEntity> = emptyList()
)
