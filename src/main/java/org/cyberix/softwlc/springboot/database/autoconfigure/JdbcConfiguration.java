/*
 * Holds JDBC connection settings bound from database.* properties and splits the JDBC URL into a
 * database name and a root URL without it. setUrl does that parsing and fills both derived fields.
 * setUser and setPassword also copy their values into a shared Properties object, which
 * setProperties can extend. postConstruct logs the result after binding.
 */
package org.cyberix.softwlc.springboot.database.autoconfigure;

import java.net.URI;
import java.util.Objects;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.softwlc.springboot.util.StringTools;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "database.jdbc")
public class JdbcConfiguration {

    private static final Logger log = LoggerFactory.getLogger(JdbcConfiguration.class);

    private static final String DOUBLE_SLASH = "//";
    /**
     * Built up by setUser, setPassword and setProperties; getProperties returns this same
     * instance.
     */
    private final Properties properties = new Properties();

    private String user;
    private String password;
    private String url;
    private String rootUrl;
    private String database;
    private String driverClass;

    @Autowired
    public JdbcConfiguration() {
    }

    /**
     * Runs setUrl, so a URL without a database path fails here just as it does during binding.
     */
    public JdbcConfiguration(
        final String user, final String password, final String url) {
        this.setUser(user);
        this.setPassword(password);
        this.setUrl(url);
    }

    @Value("${database.jdbc.url}")
    public void setUrl(final String url) {
        this.url = StringTools.requireNotEmpty(url, "JDBC URL must not be empty");
        final String withoutScheme = DOUBLE_SLASH + StringTools.requireNotEmpty(
            StringUtils.substringAfterLast(url, DOUBLE_SLASH), "Invalid JDBC URL");
        final String pathPart = URI.create(withoutScheme).getPath();
        Objects.requireNonNull(pathPart);
        if (StringUtils.isBlank(pathPart)) {
            throw new IllegalArgumentException("Database must be specified in the JDBC URL");
        }
        // Drops the leading slash: /mydb becomes mydb.
        this.database = pathPart.substring(pathPart.indexOf('/') + 1);
        this.rootUrl = StringUtils.removeEnd(StringUtils.substringBefore(url, "?"), this.database);
    }

    @Value("${database.user}")
    public void setUser(final String user) {
        this.user = user;
        // Properties rejects null values, so a null user fails here.
        this.properties.setProperty("user", user);
    }

    @Value("${database.password}")
    public void setPassword(final String password) {
        this.password = password;
        this.properties.setProperty("password", password);
    }

    @Value("${database.jdbc.driverClass}")
    public void setDriverClass(final String driverClass) {
        this.driverClass = driverClass;
    }

    public void setProperties(final Properties properties) {
        // Merges rather than replaces, so these entries overwrite a user or password set earlier,
        // and a later setUser or setPassword overwrites them in turn.
        this.properties.putAll(properties);
    }

    @PostConstruct
    public void postConstruct() {
        log.info("JDBC configuration: {}", this);
    }

    @Override
    public String toString() {
        return StringTools.toString(this);
    }

    public Properties getProperties() {
        return properties;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public String getDatabase() {
        return database;
    }

    public String getDriverClass() {
        return driverClass;
    }
}
