/*
 * Empty marker type; SignInClient holds its callbacks under it and casts them before use.
 */
package gms.api;

public interface ClientCallbacks {
}
