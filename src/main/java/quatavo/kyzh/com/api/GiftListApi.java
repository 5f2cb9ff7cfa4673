/*
 * Fetches the list of gift packages for a session. getGiftList posts the session id and app id. On
 * a code "1" reply, handleResponse turns the data field into a list of GiftPackageBean and passes
 * it to GetGiftSuccess. Any other code, or a network failure, only shows a toast, so the callback
 * hears nothing in those cases.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.bean.GiftPackageBean;
import quatavo.kyzh.com.callback.Bjkyzh_GiftPackageCallBack;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 获取礼包列表
 */
public class GiftListApi {
    public static void getGiftList(final Activity activity, String sessionid, String appid, final Bjkyzh_GiftPackageCallBack callBack){
        // This URL already ends in an empty sessionid query parameter; the real session id is sent
        // as a form field below.
        OkHttpUtils.post().url(UrlConstants.accountLbWithSessionUrl)
                .addParams("sessionid",sessionid)//sessionid
                .addParams("appid",appid)//appid
                .build().execute(new StringCallback() {

            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                if ("1".equals(kyzh_code)){
                    String data = (String) stringObjectMap.get("data");
                    // The anonymous TypeToken subclass keeps the full generic type
                    // List<GiftPackageBean> at runtime, so the parser knows which element type to
                    // build.
                    List<GiftPackageBean> list = JsonUtil.getListFromJson(data, new TypeToken<List<GiftPackageBean>>() {}.getType());
                    callBack.GetGiftSuccess(list);
                }else {
                    ToastUtil.showShort(activity,(String) stringObjectMap.get("message"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity,"\u7f51\u7edc\u5f02\u5e38,\u83b7\u53d6\u5931\u8d25\uff01");
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }
}
