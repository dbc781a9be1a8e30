/*
 * An unchecked exception type with no fields or messages of its own.
 */
package app.kit;

public class GuardException extends RuntimeException {
}
