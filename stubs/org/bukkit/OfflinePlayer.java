// Stand-in for Bukkit's OfflinePlayer, the type that Vault's economy charges.
package org.bukkit;

public interface OfflinePlayer {

	String getName();

}
