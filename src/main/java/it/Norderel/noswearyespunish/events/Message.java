/*
 * Charges players for banned words in chat. For each message it reloads nsyp.yml and splits the
 * text on single spaces. For every piece whose price under Words is above zero, it withdraws that
 * price through main's Vault economy, tells the player and cancels the message.
 */
package it.Norderel.noswearyespunish.events;

import it.Norderel.noswearyespunish.main;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Message implements Listener {
	
	File file = new File("plugins//NoSwearYesPunish//nsyp.yml");
	public static Economy econ = null;
	String prefix = "§7[§3NoSwearYesPunish§7]";
	
	@EventHandler
	public void onMessage(AsyncPlayerChatEvent e) {
		
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file); 
		
		// Matching is exact and case-sensitive on each piece, so "hello!" does not match the word
		// hello, and "hello hello" is charged twice.
		for(String word : e.getMessage().split(" ")) {
			
	if(config.getConfigurationSection("Words").contains(word)) {
			
			
	if(config.getConfigurationSection("Words").getDouble(word) <= 0) {
				
	continue;
			
			}else {
				
	main.economy.withdrawPlayer(e.getPlayer(), config.getConfigurationSection("Words").getDouble(word));
    e.getPlayer().sendMessage(prefix + " §cWe have removed you §e" + config.getConfigurationSection("Words").getDouble(word) + "$" + " §cbecause you said §6" + word + ".");
	e.setCancelled(true);
			
			}
		
		}
        
		
		}
    
		
		}


	}
