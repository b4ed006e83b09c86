/*
 * Callback contract handing a response string to either success or failure.
 */
package obvovia.com.samuggi.interfaces;

public interface CallBackListener {
    void callback(String response);

    void fail(String response);
}
