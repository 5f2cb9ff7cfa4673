/*
 * Gives the game a user's data and VIP info together, on success only.
 */
package quatavo.kyzh.com.callback;

import quatavo.kyzh.com.bean.DataBean;
import quatavo.kyzh.com.bean.VipBean;

public interface Bjkyzh_MyUserContentCallback {
    void MyUserContentSuccess(DataBean dataBean, VipBean vipBean);
}
