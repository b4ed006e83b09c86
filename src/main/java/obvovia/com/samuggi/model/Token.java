/*
 * Serializable token holder with type, access token, resource and expiry strings.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class Token implements Serializable {
    public String tokenType;
    public String accessToken;
    public String resource;
    public String expiresOn;
}
