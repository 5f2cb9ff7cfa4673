/*
 * Gives the game the user name and password of a newly registered account.
 */
package quatavo.kyzh.com.callback;

public interface Bjkyzh_UserRegisterCallBack {
    void registerSuccess(String userName, String password);
}
