package common;

import java.util.Set;

/**
 * The settings a client is made with: the scopes it asks for.
 */
public final class ClientSettings {
    /**
     * A raw Set; the element type is not checked here.
     */
    public final Set scopes;

    public ClientSettings(Set scopes) {
        this.scopes = scopes;
    }
}
