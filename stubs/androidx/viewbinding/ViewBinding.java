/*
 * Stand-in for androidx.viewbinding.ViewBinding, the interface the binding classes implement (the
 * viewbinding library is not served). The bindings had getRoot() stripped, so it is empty.
 */
package androidx.viewbinding;

public interface ViewBinding {
}
