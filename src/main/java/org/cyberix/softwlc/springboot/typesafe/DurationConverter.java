/*
 * Turns a duration string into a java.time.Duration for Spring conversion. Parsing is passed to
 * TypesafeConverters.parseValue with Config::getDuration as the reader.
 */
package org.cyberix.softwlc.springboot.typesafe;

import com.typesafe.config.Config;

import java.time.Duration;

import org.springframework.core.convert.converter.Converter;

class DurationConverter implements Converter<String, Duration> {

    @Override
    public Duration convert(final String source) {
        return TypesafeConverters.parseValue(source, Config::getDuration);
    }
}
