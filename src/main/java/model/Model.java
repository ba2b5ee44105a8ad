package model;

/**
 * The database type a model describes; it declares no methods.
 */
public interface Model {
}
