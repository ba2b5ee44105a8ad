package model;

import uc.h_2;

/**
 * Every subclass runs this constructor, and getClass() yields the concrete subclass rather than
 * BaseModel.
 */
public abstract class BaseModel implements Model {

    /**
     * Runs before any subclass field initializer, so subclass fields still hold their defaults
     * during this call.
     */
    public BaseModel(){
        h_2.a(getClass());
    }
}
