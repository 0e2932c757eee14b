/*
 * Declares class Direciones in util, with no fields or methods.
 */
package util;

public class Direciones {
}
