/*
 * Receives a login's outcome: uid, session id and the author text, or an error.
 */
package quatavo.kyzh.com.listener;

public interface SetLoginListener {
    void setLoginSuccess(String uid, String sessionid, String author);

    void setLoginError(String message);
}
