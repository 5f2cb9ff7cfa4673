/*
 * Gives the game the list of claimable gifts; only success has a method.
 */
package quatavo.kyzh.com.callback;

import quatavo.kyzh.com.bean.GiftPackageBean;

import java.util.List;

public interface Bjkyzh_GiftPackageCallBack {
    void GetGiftSuccess(List<GiftPackageBean> list);
}
