/*
 * One entry of a gift list; like the other beans, only reflection fills its private fields.
 */
package quatavo.kyzh.com.bean;

/**
 * 礼包列表中的一个礼包
 */
public class GiftPackageBean {
    private String id;//礼包id（领取时的lbid）
    private String name;//礼包名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
