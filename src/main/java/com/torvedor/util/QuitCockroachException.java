/*
 * An unchecked exception that carries only a message and is visible only inside this package.
 */
package com.torvedor.util;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
