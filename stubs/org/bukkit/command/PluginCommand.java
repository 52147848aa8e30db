// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, and who runs it.
package org.bukkit.command;

public class PluginCommand extends Command {

	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

}
