package model;

/**
 * The kinds of model the ML kits keep.
 */
public enum ModelType {
    /**
     * Translation is the only model kind listed.
     */
    TRANSLATE
}
