// Stand-in for Bukkit's JavaPlugin: the base of the class that plugin.yml's main names.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public Server getServer() {
		return Bukkit.server;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

}
