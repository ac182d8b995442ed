// Stands in for Bukkit's registered service.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {}
