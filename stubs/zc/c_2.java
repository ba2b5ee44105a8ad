/*
 * Stand-in for ORMLite's ConnectionSource under the name model.SchemaDescriber takes. No member is
 * called.
 */
package zc;

public interface c_2 {
}
