/*
 * Client type that inherits everything from c_2 and adds no members.
 */
package gms.api;

public class ApiClient extends com.google.android.gms.common.api.c_2 {
}
