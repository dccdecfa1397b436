/*
 * Reads the system image's build.prop into a Properties table and answers lookups from it. Every
 * getInstance() call reads the file again and throws IOException if it cannot be opened or parsed.
 */
package com.privetix.framework.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取系统 build.prop 属性
 */
public class BuildProperties {
    private final Properties properties;
    private BuildProperties() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment
                .getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public boolean hasProperty(Object key) {
        return properties.containsKey(key);
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    /**
     * defaultValue is returned when name is absent.
     */
    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }
}
