/*
 * Registers an account by phone. register posts the phone number, the chosen password, the member
 * id, the app id, the session id and the SMS code, and handleResponse reads the reply. On code "1"
 * it shows the server message as a toast, parses the data field, and passes the returned user_name
 * and password to registerSuccess. Codes 0 and 2 through 6 only show the message as a toast. The
 * callback never hears about failures, whether they come from the server or the network.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.callback.Bjkyzh_UserRegisterCallBack;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class RegisterApi {

    public static void register(final Activity activity, final String phone, String passwd, String memberid, String appid, String sessionid, String code, final Bjkyzh_UserRegisterCallBack callBack){
        OkHttpUtils.post().url(UrlConstants.regPhoneUrl) //手机注册url
                .addParams("phone",phone)//用户输入的手机号码
                .addParams("passwd",passwd) //passwd用户设置的密码
                .addParams("member_id",memberid)// member_id 注册会员的id
                .addParams("appid",appid)//appid获取游戏信息的id
                .addParams("sessionid",sessionid)//sessionid
                .addParams("code",code)//code用户输入的手机验证码
                .build().execute(new StringCallback() {


            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                // This compares by calling equals on the parsed code, not on the constant, so a
                // reply with no code field throws NullPointerException here.
                if (kyzh_code.equals("1")){
                    //注册成功
                    String message = (String) stringObjectMap.get("message");
                    String data = (String) stringObjectMap.get("data");
                    ToastUtil.showShort(activity,message);
                    Map<String, Object> data_map = JsonUtil.parseJsonObject(data);
                    // The username and password come from the reply's data, not from the phone and
                    // passwd that were sent, so the caller receives whatever the server returned.
                    String userName = (String) data_map.get("user_name");
                    String password = (String) data_map.get("password");
                    callBack.registerSuccess(userName,password);
                }else if (kyzh_code.equals("0")||kyzh_code.equals("2")||kyzh_code.equals("3")||kyzh_code.equals("4")||kyzh_code.equals("5")||kyzh_code.equals("6")){
                   //注册失败，提示服务端返回的信息
                    String message = (String) stringObjectMap.get("message");
                    // Only codes 0 and 2 to 6 reach this toast; any other code, such as 7,
                    // produces no feedback at all.
                    ToastUtil.showShort(activity,message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity,"\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff01");
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }

}
