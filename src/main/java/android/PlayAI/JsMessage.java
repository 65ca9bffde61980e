/*
 * Carries one public error text, which reaches the page as its error field.
 */
package android.PlayAI;

/**
 * 与网页通讯的消息实体
 */
public class JsMessage {
    public String error;
}
