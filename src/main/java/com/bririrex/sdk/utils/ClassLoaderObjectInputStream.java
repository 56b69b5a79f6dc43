package com.bririrex.sdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

final class ClassLoaderObjectInputStream extends ObjectInputStream {
	private final ClassLoader classLoader;

	ClassLoaderObjectInputStream(InputStream in, ClassLoader classLoader) throws IOException {
		super(in);
		this.classLoader = classLoader;
	}

	@Override
	public final Class resolveClass(final ObjectStreamClass osc)
			throws IOException, ClassNotFoundException {
		// Passing false means static initializers do not run during resolution. A name the given
		// loader does not know is resolved as ObjectInputStream does.
		Class cls = null;
		try {
			cls = Class.forName(osc.getName(), false, classLoader);
		} catch (ClassNotFoundException e) {
		}
		if (cls == null) // fallback to the Original Class Path
			return super.resolveClass(osc);
		return cls;
	}
}
