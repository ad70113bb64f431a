/*
 * Supplies Spring converters that turn property strings into Typesafe Config types (Duration,
 * memory size, Config). The factory methods build fresh converters, getAll bundles one of each,
 * and appendTo registers them with a Spring ConverterRegistry. parseValue lets Typesafe's own
 * getters interpret a raw string.
 */
package org.cyberix.softwlc.springboot.typesafe;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigMemorySize;
import com.typesafe.config.ConfigValueFactory;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.springframework.core.convert.converter.Converter;
import org.springframework.core.convert.converter.ConverterRegistry;

public final class TypesafeConverters {

    private static final String VALUE_KEY = "value";

    /**
     * Throws so that even reflective instantiation of this static-only holder fails.
     */
    private TypesafeConverters() {
        throw new UnsupportedOperationException();
    }

    public static Converter<String, Duration> forDuration() {
        return new DurationConverter();
    }

    public static Converter<String, ConfigMemorySize> forMemorySize() {
        return new MemorySizeConverter();
    }

    public static Converter<String, Config> forConfig() {
        return new ConfigConverter();
    }

    public static List<Converter<String, ?>> getAll() {
        return Arrays.asList(forDuration(), forMemorySize(), forConfig());
    }

    public static void appendTo(final ConverterRegistry converters) {
        getAll().forEach(converters::addConverter);
    }

    static <T> T parseValue(final String source, final BiFunction<Config, String, T> getter) {
        // Wraps the string as the value of key "value" in a one-entry Config, then reads it back
        // with the given getter; "10s" with Config::getDuration yields ten seconds.
        return getter.apply(ConfigValueFactory.fromAnyRef(source).atKey(VALUE_KEY), VALUE_KEY);
    }
}
