/*
 * Declares one method that reports a session's status as an Object.
 */
package session;

public interface SessionQuery {
    Object checkSessionStatus();
}
