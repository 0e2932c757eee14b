/*
 * Declares class Cmr in util, with no fields or methods.
 */
package util;

public class Cmr {
}
