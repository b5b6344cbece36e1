/*
 * Loads classes from the given dex path like DexClassLoader, except that the name
 * com.lagradost.cloudstream3.utils.StringUtils, when matched by T0.h_2.a, resolves to g0.a_2's
 * class in both lookup methods.
 */
package app.runtime;

import dalvik.system.DexClassLoader;

public final class HostClassLoader extends DexClassLoader {
    public HostClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    // Serves the bundled replacement class in place of CloudStream's StringUtils
    @Override // java.lang.ClassLoader
    public final Class<?> findClass(String name) throws ClassNotFoundException {
        if (T0.h_2.a(name, "com.lagradost.cloudstream3.utils.StringUtils")) {
            return g0.a_2.class;
        }
        return super.findClass(name);
    }

    /**
     * Matching here as well stops the default parent-first delegation of loadClass from finding
     * that name in a parent loader; every other name takes the usual route with its resolve flag.
     */
    @Override // java.lang.ClassLoader
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (T0.h_2.a(name, "com.lagradost.cloudstream3.utils.StringUtils")) {
            return g0.a_2.class;
        }
        return super.loadClass(name, resolve);
    }
}
