/*
 * Reports a password change to the game as success or error, each with a message.
 */
package quatavo.kyzh.com.callback;

public interface Bjkyzh_ChangePassWordCallBack {
    void ChangeSuccess(String message);

    void ChangeError(String message);
}
