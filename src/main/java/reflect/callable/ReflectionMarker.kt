/*
 * An empty marker interface that requires implementers to add no members.
 */
package reflect.callable

interface ReflectionMarker
