/*
 * Tells the game whether a phone or e-mail code was sent, with the server's text.
 */
package quatavo.kyzh.com.callback;

public interface Bjkyzh_GetPhoneCodeCallBack {
    void getSuccess(String success);

    void getError(String error);
}
