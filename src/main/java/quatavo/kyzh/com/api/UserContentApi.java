/*
 * Loads a user's profile. getUserContent posts the uid and session id. On code "1" it maps the
 * data field to a DataBean and the nested vip field to a VipBean, and passes both to
 * MyUserContentSuccess. Any other code shows the server message as a toast, and a network error
 * shows a fixed toast; neither reaches the callback.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.bean.DataBean;
import quatavo.kyzh.com.bean.VipBean;
import quatavo.kyzh.com.callback.Bjkyzh_MyUserContentCallback;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class UserContentApi {
    public static void getUserContent(final Activity activity, String uid, String sessionid, final Bjkyzh_MyUserContentCallback callBack){
        // The URL ends in an empty uid query parameter; the uid itself is sent as a form field.
        OkHttpUtils.post().url(UrlConstants.accountUidUrl)
                .addParams("uid",uid)
                .addParams("sessionid",sessionid)
                .build().execute(new StringCallback() {

            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                if ("1".equals(kyzh_code)){
                    String data = (String) stringObjectMap.get("data");
                    DataBean dataBean = (DataBean) JsonUtil.getObjFromJson(data, new TypeToken<DataBean>() {}.getType());
                    // data is parsed a second time as a plain map only to extract vip, which is
                    // then deserialized on its own. The cast means vip must come back from the
                    // parser as a String.
                    String vip = (String) JsonUtil.parseJsonObject(data).get("vip");
                    VipBean vipBean = (VipBean) JsonUtil.getObjFromJson(vip, new TypeToken<VipBean>() {}.getType());
                    callBack.MyUserContentSuccess(dataBean,vipBean);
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
