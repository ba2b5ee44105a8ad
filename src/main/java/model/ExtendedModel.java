/*
 * Adds one BooleanNumberFieldConverter, created when the class loads and shared by all subclasses.
 */
package model;

import com.j256.ormlite.field.converter.BooleanNumberFieldConverter;

public abstract class ExtendedModel extends BaseModel {
    public static final BooleanNumberFieldConverter helper = new BooleanNumberFieldConverter();
}
