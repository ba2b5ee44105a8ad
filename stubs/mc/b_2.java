/*
 * Stand-in for ORMLite's AndroidConnectionSource under the name model.SchemaDescriber casts to:
 * C is the database type it was made with.
 */
package mc;

public class b_2 {
    public model.SchemaDescriber C;
}
