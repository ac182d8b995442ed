// Stands in for Bukkit's mark on event handler methods.
package org.bukkit.event;

/**
 * Lacks priority and ignoreCancelled.
 */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventHandler {}
