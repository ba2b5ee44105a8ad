/*
 * Formats a map entry as key=value, printing array values by their elements instead of their
 * identity. Because it is a function object, it can be passed straight to calls such as
 * joinToString.
 */
package reflect.callable

object MapEntryFormatter : (Map.Entry<String, Any>) -> String {
    override fun invoke(entry: Map.Entry<String, Any>): String {
        val key = entry.key
        // Each primitive array type needs its own branch for contentToString. Array<*> prints only
        // one level deep, so nested arrays still show as identities.
        val value = when (val v = entry.value) {
            is BooleanArray -> v.contentToString()
            is CharArray -> v.contentToString()
            is ByteArray -> v.contentToString()
            is ShortArray -> v.contentToString()
            is IntArray -> v.contentToString()
            is FloatArray -> v.contentToString()
            is LongArray -> v.contentToString()
            is DoubleArray -> v.contentToString()
            is Array<*> -> v.contentToString()
            else -> v.toString()
        }
        return "$key=$value"
    }

}
