package main.java.com.zbzhi.push.data;

/**
 * A push message handed along the message chain.
 */
public class MessageInfo {
}
