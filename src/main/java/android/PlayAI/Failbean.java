/*
 * Failure code and message sent to the page; fields are write-only through setters.
 */
package android.PlayAI;

/**
 * 广告加载失败时返回给网页的实体
 */
public class Failbean {
    private String code;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
