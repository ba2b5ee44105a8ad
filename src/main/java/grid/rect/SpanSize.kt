/*
 * The width and height, in grid cells, that an item occupies.
 */
package grid.rect

class SpanSize(val width: Int, val height: Int)
