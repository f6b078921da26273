/*
 * Holds a session id and name, plus its own FileStore instance.
 */
package app.booking;

import storage.FileStore;

public final class SessionData {
    public int sessionId;
    public java.lang.String sessionName;
    public FileStore fileStore = new FileStore();

}
