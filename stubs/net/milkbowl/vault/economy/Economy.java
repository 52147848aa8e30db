// Stand-in for Vault's Economy service: the withdrawal that the chat listener makes.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

}
