/*
 * Plugin entry point. onEnable disables the plugin when Vault is not enabled or offers no economy.
 * Otherwise it stores the economy in a static field, registers the nsyp command and the chat
 * listener, and writes a starter nsyp.yml when none exists. The listener reaches the economy
 * through that static field, so the field must be set before chat events arrive.
 */
package it.Norderel.noswearyespunish;

import it.Norderel.noswearyespunish.commands.nsyp;
import it.Norderel.noswearyespunish.events.Message;

import java.io.File;
import java.io.IOException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	public static Economy economy = null;
	
	@Override
	public void onEnable() {
		
		if (!Bukkit.getPluginManager().isPluginEnabled("Vault")) {
			Bukkit.getPluginManager().disablePlugin(this);
			System.out.println("[NoSwearYesPunish] Vault missing...");
			return;
		}
		
		System.out.println("[NoSwearYesPunish] is now online!");
		if (!setupEconomy()) {
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		// Registering before the file is created is enough, because the command and the listener
		// reload nsyp.yml on each use.
		Commands();
		Events();
		
		File file = new File("plugins//NoSwearYesPunish//nsyp.yml");
	    // This is loaded before the existence check, so for a new file it is an empty
	    // configuration that then gets the example entry.
	    YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		if(!file.exists()) {
			try {

				file.createNewFile();
			} catch (Exception e) {
				System.out.println("[NoSwearYesPunish] New file...nsyp.yml");
			}
			
			try {
				
				// Seeds one active word at 100.0, the same default price that add uses.
				config.createSection("Words").set("example", 100.0); // Example word entry
				config.save(file);
				
			} catch (IOException e) {
				System.out.println("[NoSwearYesPunish] nsyp.yml not saved: " + e.getMessage());
			}

		}

	}
	
	@Override
	public void onDisable() {
		
		System.out.println("[NoSwearYesPunish] is now offline!");

	}
	
	/**
	 * Leaves the static economy null when no provider is registered, and onEnable then disables the
	 * plugin.
	 */
	private boolean setupEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }
	
	public void Commands() {
		
		this.getCommand("nsyp").setExecutor(new nsyp());
		
	}
	
	public void Events() {
		
		Bukkit.getPluginManager().registerEvents(new Message(), this);
		
	}

}
