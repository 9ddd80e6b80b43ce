/*
 * Orders files by size, largest first, by swapping compareValues arguments.
 */
package app.bin.list

class SizeDescComparator : Comparator<RecycledFile> {

    override fun compare(o1: RecycledFile, o2: RecycledFile): Int {
        return compareValues(o2.size, o1.size)
    }

}
