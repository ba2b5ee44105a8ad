/*
 * Stand-in for androidx.viewbinding.ViewBinding under the name the binding classes implement
 * (the viewbinding library is not served). The bindings had getRoot() stripped, so it is empty.
 */
package c2;

public interface a_2 {
}
