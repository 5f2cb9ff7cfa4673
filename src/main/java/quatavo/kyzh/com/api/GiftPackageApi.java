/*
 * Claims one gift package. getGiftPackage posts the session id, the app id and the package id.
 * When the code is "1", handleResponse passes the returned cord_no to getGetGiftPackageSuccess.
 * Any other code shows the server message as a toast, and a network error shows a fixed toast; in
 * neither case is the callback told.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.callback.Bjkyzh_GetGiftPackageCenterCallBack;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.app.Activity;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 获取礼包接口
 */
public class GiftPackageApi {
    public static void getGiftPackage(final Activity activity, String sessionid, String appid, String lbid, final Bjkyzh_GetGiftPackageCenterCallBack callBack){
        OkHttpUtils.post().url(UrlConstants.getLbUrl) //获取礼包url
                .addParams("sessionid",sessionid) //sessionid
                .addParams("appid",appid) //appid
                .addParams("lb_id",lbid)//lbid
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity,"\u7f51\u7edc\u5f02\u5e38,\u83b7\u53d6\u5931\u8d25\uff01");
            }

            private void handleResponse(String response, int id) {
                // Logs the whole raw reply at error level before it is parsed.
                Log.e("\u793c\u5305\u6570\u636e", response);
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                String message = (String) stringObjectMap.get("message");
                // cord_no is read from the top level of the reply, not from a data field. It is
                // read before the code check, but it is used only when the code is "1".
                String cord_no = (String) stringObjectMap.get("cord_no");
                if ("1".equals(kyzh_code)){
                    callBack.getGetGiftPackageSuccess(cord_no);
                }else {
                    ToastUtil.showShort(activity,message);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }
}
