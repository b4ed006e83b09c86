/*
 * Message text with an int status code, both set directly.
 */
package obvovia.com.samuggi.model;

public class Response {

    public String message;
    public int status;
}
