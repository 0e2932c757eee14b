/*
 * Declares class Persona in util, with no fields or methods.
 */
package util;

public class Persona {
}
