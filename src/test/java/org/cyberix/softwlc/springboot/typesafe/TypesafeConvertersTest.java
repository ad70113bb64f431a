/*
 * Verifies that TypesafeConverters.appendTo registers converters on a DefaultConversionService, so
 * that strings convert to Duration, ConfigMemorySize and Config.
 */
package org.cyberix.softwlc.springboot.typesafe;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigException;
import com.typesafe.config.ConfigMemorySize;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.core.convert.support.DefaultConversionService;

class TypesafeConvertersTest {

    @Test
    void convertsThroughRegistry() {
        final DefaultConversionService service = new DefaultConversionService();
        TypesafeConverters.appendTo(service);
        assertThat(service.convert("90 seconds", Duration.class)).isEqualTo(Duration.ofSeconds(90));
        // MiB is a binary unit: 2 × 1024 × 1024 = 2097152 bytes.
        assertThat(service.convert("2 MiB", ConfigMemorySize.class).toBytes()).isEqualTo(2097152L);
        assertThat(service.convert("a { b = 1 }", Config.class).getInt("a.b")).isEqualTo(1);
        // An unparseable duration is wrapped by the conversion service, with the ConfigException
        // kept as its root cause.
        assertThatThrownBy(() -> service.convert("soon", Duration.class)).hasRootCauseInstanceOf(ConfigException.class);
    }
}
