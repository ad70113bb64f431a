/*
 * Runnable demo that starts a Spring Boot application and registers the Typesafe converters on the
 * environment's conversion service. It then prints the bound JDBC settings and three properties
 * converted to Duration, ConfigMemorySize and Config.
 */
package org.cyberix.softwlc.springboot.example;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigMemorySize;

import java.time.Duration;

import org.cyberix.softwlc.springboot.database.autoconfigure.JdbcConfiguration;
import org.cyberix.softwlc.springboot.typesafe.TypesafeConverters;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;

@EnableConfigurationProperties(JdbcConfiguration.class)
public class Example {

    public static void main(final String[] args) {
        final SpringApplication application = new SpringApplication(Example.class);
        // Initializers run before the context refreshes, so the converters are in place before the
        // getRequiredProperty calls below use this conversion service.
        application.addInitializers(context -> TypesafeConverters.appendTo(context.getEnvironment().getConversionService()));
        // Try-with-resources closes the context once the output is printed.
        try (ConfigurableApplicationContext context = application.run(args)) {
            final JdbcConfiguration jdbc = context.getBean(JdbcConfiguration.class);
            final Environment settings = context.getEnvironment();
            System.out.println("database: " + jdbc.getDatabase() + ", root URL: " + jdbc.getRootUrl());
            // getRequiredProperty throws if timeout, buffer or pool is missing or cannot be
            // converted to the requested type.
            System.out.println("timeout: " + settings.getRequiredProperty("timeout", Duration.class));
            System.out.println("buffer: " + settings.getRequiredProperty("buffer", ConfigMemorySize.class).toBytes() + " bytes");
            // pool is converted to a whole Config, so its value must be HOCON text that holds an
            // integer size key.
            System.out.println("pool size: " + settings.getRequiredProperty("pool", Config.class).getInt("size"));
        }
    }
}
