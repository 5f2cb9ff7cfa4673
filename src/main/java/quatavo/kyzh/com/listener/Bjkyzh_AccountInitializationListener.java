/*
 * Reports the result of an account login: uid and user name, or an error message.
 */
package quatavo.kyzh.com.listener;

public interface Bjkyzh_AccountInitializationListener {
    void Success(String uid, String userName);

    void Error(String message);
}
