/*
 * The VIP part of user info, a level and its name, filled only by reflection.
 */
package quatavo.kyzh.com.bean;

/**
 * 用户信息中的vip
 */
public class VipBean {
    private String level;
    private String name;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
