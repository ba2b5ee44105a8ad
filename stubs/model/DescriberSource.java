/*
 * Stand-in for ORMLite's AndroidConnectionSource as model.SchemaDescriber casts to it (ORMLite's own
 * holds its own database type): databaseType is the database type it was made with.
 */
package model;

public class DescriberSource {
    public SchemaDescriber databaseType;
}
