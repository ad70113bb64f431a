/*
 * Checks how JdbcConfiguration binds database.* properties through Spring Boot and what it derives
 * from the JDBC URL. A shared ApplicationContextRunner supplies the user, password, driver and one
 * extra JDBC property. Each test adds a URL, then asserts the database name, the root URL and the
 * merged connection properties, or the failure message for a malformed URL. Direct constructor
 * calls cover the cases that need no context.
 */
package org.cyberix.softwlc.springboot.database.autoconfigure;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatIllegalArgumentException;

import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class JdbcConfigurationTest {

    /**
     * Minimal configuration class whose only job is to make the context register and bind
     * JdbcConfiguration as a bean.
     */
    @EnableConfigurationProperties(JdbcConfiguration.class)
    static class Caller {
    }

    /**
     * The runner is immutable, so each withPropertyValues call in a test returns a new runner and
     * leaves this base setup unchanged.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(Caller.class)
        .withPropertyValues("database.user=app", "database.password=pw", "database.jdbc.driverClass=org.postgresql.Driver",
            "database.jdbc.properties.ssl=true");

    @Test
    void bindsSettingsAndDerivesDatabase() {
        runner.withPropertyValues("database.jdbc.url=jdbc:postgresql://db.local:5432/orders").run(context -> {
            final JdbcConfiguration configuration = context.getBean(JdbcConfiguration.class);
            // The database name is the last path segment: in .../5432/orders it is orders, and the
            // root URL keeps everything up to and including the slash before it.
            assertThat(configuration.getDatabase()).isEqualTo("orders");
            assertThat(configuration.getRootUrl()).isEqualTo("jdbc:postgresql://db.local:5432/");
            assertThat(configuration.getDriverClass()).isEqualTo("org.postgresql.Driver");
            // The user and password are expected to be merged into the connection properties, next
            // to ssl from database.jdbc.properties.
            assertThat(configuration.getProperties()).containsEntry("user", "app")
                .containsEntry("password", "pw").containsEntry("ssl", "true");
        });
        assertThat(new JdbcConfiguration("app", "pw", "jdbc:h2:tcp://h/d?x=1").getRootUrl()).isEqualTo("jdbc:h2:tcp://h/");
    }

    @Test
    void rejectsBadUrls() {
        // There is no path after the port, so binding fails and context startup reports this
        // message as the root cause.
        runner.withPropertyValues("database.jdbc.url=jdbc:postgresql://db.local:5432").run(context ->
            assertThat(context).getFailure().hasRootCauseMessage("Database must be specified in the JDBC URL"));
        assertThatIllegalArgumentException().isThrownBy(() -> new JdbcConfiguration("app", "pw", ""))
            .withMessage("JDBC URL must not be empty");
        // An in-memory h2 URL has no // host part and is expected to be rejected.
        assertThatIllegalArgumentException().isThrownBy(() -> new JdbcConfiguration("app", "pw", "jdbc:h2:mem:x"))
            .withMessage("Invalid JDBC URL");
    }

    @Test
    void setPropertiesOverridesUser() {
        final JdbcConfiguration configuration = new JdbcConfiguration("app", "pw", "jdbc:h2:tcp://h/d");
        final Properties properties = new Properties();
        properties.setProperty("user", "admin");
        configuration.setProperties(properties);
        // The user app passed to the constructor is expected to be replaced by admin after
        // setProperties.
        assertThat(configuration.getProperties()).containsEntry("user", "admin");
    }
}
