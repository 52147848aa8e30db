// Stand-in for Bukkit's Command, handed to the executor as it is.
package org.bukkit.command;

public class Command {
}
