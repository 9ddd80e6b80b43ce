/*
 * Orders files by name descending by swapping the compareValues arguments.
 */
package app.bin.list

class NameDescComparator : Comparator<RecycledFile> {

    override fun compare(o1: RecycledFile, o2: RecycledFile): Int {
        return compareValues(o2.name, o1.name)
    }

}
