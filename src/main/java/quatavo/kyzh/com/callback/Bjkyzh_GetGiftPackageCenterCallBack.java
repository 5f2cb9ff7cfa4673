/*
 * Hands the game the card number of a claimed gift; only success has a method.
 */
package quatavo.kyzh.com.callback;

public interface Bjkyzh_GetGiftPackageCenterCallBack {
    void getGetGiftPackageSuccess(String cord_no);
}
