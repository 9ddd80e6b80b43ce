/*
 * Orders files by size, smallest first, using Long comparison.
 */
package app.bin.list

class SizeComparator : Comparator<RecycledFile> {

    override fun compare(o1: RecycledFile, o2: RecycledFile): Int {
        return compareValues(o1.size, o2.size)
    }

}
