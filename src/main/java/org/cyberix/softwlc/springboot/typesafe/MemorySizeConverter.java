/*
 * Turns a size string into a Typesafe ConfigMemorySize for Spring conversion. Parsing is passed to
 * TypesafeConverters.parseValue with Config::getMemorySize reading the value.
 */
package org.cyberix.softwlc.springboot.typesafe;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigMemorySize;

import org.springframework.core.convert.converter.Converter;

class MemorySizeConverter implements Converter<String, ConfigMemorySize> {

    @Override
    public ConfigMemorySize convert(final String source) {
        return TypesafeConverters.parseValue(source, Config::getMemorySize);
    }
}
