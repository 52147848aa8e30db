// Stand-in for Vault's EconomyResponse, which the plug-in does not read.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
