/*
 * A contract pairing a mapping prefix string with a font resource id.
 */
package font.mapping

interface FontResolver {

    fun getMappingPrefix(): String

    fun getFontRes(): Int
}
