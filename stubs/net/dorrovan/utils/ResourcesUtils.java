/*
 * Stand-in for the maker's utils library, which no registry serves: only what the daos call.
 */
package net.dorrovan.utils;

import java.io.InputStream;

/**
 * Reads resources from the classpath.
 */
public class ResourcesUtils {
    private ResourcesUtils() {
    }

    /**
     * The classpath resource at the absolute path, such as "/a/b.ql", or null when there is none.
     */
    public static InputStream getResourceAsStream(String path) {
        return ResourcesUtils.class.getResourceAsStream(path);
    }
}
