package main.java.com.zbzhi.carlife.bean;

import java.io.Serializable;

/**
 * A service entry of the app, such as a main tab: its value is the launch JSON that opens it.
 */
public class ServiceItemInfo implements Serializable {

    public String value;

    public ServiceItemInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
