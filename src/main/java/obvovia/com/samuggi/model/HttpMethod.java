/*
 * Enumerates the five HTTP verbs a request may use.
 */
package obvovia.com.samuggi.model;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
