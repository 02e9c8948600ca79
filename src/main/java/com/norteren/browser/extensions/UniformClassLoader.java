package com.norteren.browser.extensions;

/**
 * Loads an extension package's classes: those in the package's own namespace come from the
 * package's loader, every other class (the host's extension API, the platform) from the host's, so
 * both sides share one BaseExtensible.
 */
final class UniformClassLoader extends ClassLoader {
	private final ClassLoader packageLoader;
	private final ClassLoader hostLoader;
	private final ExtensionPackage extensionPackage;
	private final String packageName;

	UniformClassLoader(ClassLoader packageLoader, ClassLoader hostLoader,
			ExtensionPackage extensionPackage, String packageName) {
		super(hostLoader);
		this.packageLoader = packageLoader;
		this.hostLoader = hostLoader;
		this.extensionPackage = extensionPackage;
		this.packageName = packageName;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve)
			throws ClassNotFoundException {
		if (name.startsWith(packageName + ".")) {
			return packageLoader.loadClass(name);
		}
		try {
			return hostLoader.loadClass(name);
		} catch (ClassNotFoundException e) {
			return packageLoader.loadClass(name);
		}
	}
}
