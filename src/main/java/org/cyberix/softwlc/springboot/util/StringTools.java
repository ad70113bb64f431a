/*
 * Static string helpers: a guard that rejects null or empty strings with a message the caller
 * supplies, and a toString built by reflection.
 */
package org.cyberix.softwlc.springboot.util;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public final class StringTools {

    private StringTools() {
        // Throws so that the class cannot be created even by a reflective call to the private
        // constructor.
        throw new UnsupportedOperationException();
    }

    public static String requireNotEmpty(final String value, final String message) {
        // Null and "" fail here, but a blank string such as " " passes, because isEmpty does not
        // trim.
        if (StringUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static String toString(final Object object) {
        return ReflectionToStringBuilder.toString(object);
    }
}
