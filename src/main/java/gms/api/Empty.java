/*
 * Final class with no members, usable only as a type or bare instance.
 */
package gms.api;

public final class Empty {
}
