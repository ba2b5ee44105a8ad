/*
 * Function that takes a client and a task source; MethodApiCall invokes it from execute.
 */
package gms.api;

public interface RemoteCall<T, U> {
    void accept(com.google.android.gms.common.api.a_2.e_2 client, Object taskSource);
}
