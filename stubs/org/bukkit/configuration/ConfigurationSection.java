// Stand-in for Bukkit's ConfigurationSection: the members called on a section.
package org.bukkit.configuration;

public interface ConfigurationSection {

	boolean contains(String path);

	double getDouble(String path);

	void set(String path, Object value);

}
