package app.encoders;

public final class RemoteModelUtils {
  /**
   * One logger shared by all callers, tagged with the class name.
   */
  public static final w6.h_2 LOGGER = new w6.h_2("RemoteModelUtils");

}
