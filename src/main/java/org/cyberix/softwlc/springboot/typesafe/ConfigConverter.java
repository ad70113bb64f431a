/*
 * Adapts Spring's string conversion so that HOCON or JSON text becomes a Typesafe Config tree
 * through ConfigFactory.parseString.
 */
package org.cyberix.softwlc.springboot.typesafe;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import org.springframework.core.convert.converter.Converter;

class ConfigConverter implements Converter<String, Config> {

    @Override
    public Config convert(final String source) {
        return ConfigFactory.parseString(source);
    }
}
