/*
 * Process-wide holder of the login listener a game installs, reached through the eagerly built
 * getInstance singleton; AUTHOR is a plain static, so setting it once applies to every later
 * login.
 */
package quatavo.kyzh.com.core;

import quatavo.kyzh.com.listener.SetLoginListener;

public class Bjkyzh_InitSdk {
    public static String AUTHOR;//游戏设置，登录成功时回传
    private static final Bjkyzh_InitSdk instance = new Bjkyzh_InitSdk();
    private SetLoginListener mLoginListener;//游戏传入的登录监听

    public static Bjkyzh_InitSdk getInstance() {
        return instance;
    }

    public SetLoginListener getmLoginListener() {
        return mLoginListener;
    }

    public void setmLoginListener(SetLoginListener mLoginListener) {
        this.mLoginListener = mLoginListener;
    }
}
