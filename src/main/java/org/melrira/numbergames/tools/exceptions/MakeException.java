/*
 * Unchecked exception with no message or fields, so callers need not declare it.
 */
package org.melrira.numbergames.tools.exceptions;

public class MakeException extends RuntimeException {
}
