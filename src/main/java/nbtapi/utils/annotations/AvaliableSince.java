/*
 * Marks a method with the earliest Minecraft version it supports, and keeps that mark readable
 * through reflection while the server runs.
 */
package nbtapi.utils.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import nbtapi.utils.MinecraftVersion;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AvaliableSince {
	/**
	 * The first version that is supported
	 */
	public MinecraftVersion version();
}
