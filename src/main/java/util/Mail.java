/*
 * Declares class Mail in util, with no fields or methods.
 */
package util;

public class Mail {
}
