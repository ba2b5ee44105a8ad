package model;

public abstract class ExtendedModel extends BaseModel {
    /**
     * Created once when the class initializes, then shared by every subclass and every instance.
     */
    public static final sc.a_2 helper = new sc.a_2();
}
