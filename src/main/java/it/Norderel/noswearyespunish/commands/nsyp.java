/*
 * Handles the /nsyp admin command, which edits a word-to-price table kept under the Words section
 * of nsyp.yml. Each call reloads the file, changes the table in memory and writes it back, so hand
 * edits and earlier calls are always seen. A price above zero marks a word as active. Remove, or a
 * set to zero or below, keeps the key but stores a price the chat listener skips, so such a word
 * counts as not added and add restores it at 100.0.
 */
package it.Norderel.noswearyespunish.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class nsyp implements CommandExecutor {
	
	/**
	 * The path is resolved against the server's working directory, the same path main and Message
	 * use, so all three read and write one file.
	 */
	File file = new File("plugins//NoSwearYesPunish//nsyp.yml");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// This is loaded fresh on every command rather than cached, and a missing file gives an
		// empty configuration.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		String prefix = "§7[§3NoSwearYesPunish§7]";
		
		// The label is the alias the player typed, so any other alias routed here falls through
		// and just returns true.
		if(label.equalsIgnoreCase("nsyp")) {
			
		if(sender.hasPermission("nsyp.admin")) {
			
			if(args.length == 0){
				
				sender.sendMessage("");
				sender.sendMessage("§a§m<----------------[§6§m]----------------->");
				sender.sendMessage("§7Name Plugin: §7[§3NoSwearYesPunish§7]");
				sender.sendMessage("§7Author: §2ExampleDev");
				sender.sendMessage("§7Description: §cIf a player says a banned word they will be charged {amount} money!");
				sender.sendMessage("§7Commands:");
				sender.sendMessage("§b/nsyp add <word> §7: Add Word");
				sender.sendMessage("§b/nsyp remove <word>§7 : Remove Word");
				sender.sendMessage("§b/nsyp set <word> <money>§7 : Set punishment to pay!");
				sender.sendMessage("§a§m<----------------[§6§m]----------------->");
				sender.sendMessage("");
				
			}else if(args[0].equalsIgnoreCase("add")) {				
				
			if(args.length == 1) {				
				
		    sender.sendMessage(prefix + " §cUse: §a/nsyp add §c<word>");											
			
			}else if(args.length == 2) {
				
				
				if(config.contains("Words")) {
				
				// getDouble returns 0.0 for a missing key, so both an unknown word and one set to
				// 0 by remove pass here and get the default price 100.0.
				if(config.getConfigurationSection("Words").getDouble(args[1]) > 0) {
							
				sender.sendMessage(prefix + " §cThe Word §6" + args[1] + " §calready been added in the past.");
							
							
				}else {
							
							
				config.getConfigurationSection("Words").set(args[1], 100.0);
				sender.sendMessage(prefix + " §aSuccessfully! You added the word : §6" + args[1]);
						
				}
				}else {
					
					// The word list is missing, so start a new one
					config.createSection("Words");
					
					// A freshly created section is empty, so this check always finds 0.0 and the
					// word is added.
					if(config.getConfigurationSection("Words").getDouble(args[1]) > 0) {
						
						sender.sendMessage(prefix + " §cThe Word §6" + args[1] + " §calready been added in the past.");
									
									
						}else {
									
					config.getConfigurationSection("Words").set(args[1], 100.0);
					sender.sendMessage(prefix + " §aSuccessfully! You added the word : §6" + args[1]);
					
						}
				}
				
			}
			
			
            try {
				
				config.save(file);
				
			} catch (IOException e) {
				System.out.println("[NoSwearYesPunish] nsyp.yml not saved: " + e.getMessage());

			}

				
			
			}else if(args[0].equalsIgnoreCase("remove")) {
					
						
			if(args.length == 1) {								
					    
			sender.sendMessage(prefix +  " §cUse: §a/nsyp remove §c<word>");							
				

			}else if(args.length == 2) {
				
				// contains is true even for a word already at 0, so removing the same word twice
				// reports success both times.
				if(config.getConfigurationSection("Words").contains(args[1])) {
				
				sender.sendMessage(prefix + " §aSuccessfully! You §cremoved §athe word §6" + args[1] + ".");
				// The key is kept at 0.0 rather than deleted, and both the chat listener and the
				// set check treat that as inactive.
				config.getConfigurationSection("Words").set(args[1], 0.0);
			
				}else {
					
				sender.sendMessage(prefix + " §cWarning! §7The Word §c" + args[1] + " §7has not been added yet");
				
			    try {
			
						
				config.save(file);
						
			} catch (IOException e) {
				System.out.println("[NoSwearYesPunish] nsyp.yml not saved: " + e.getMessage());

			      }
						
				
			}

			}
			
			
		    try {

					
					config.save(file);
						
				} catch (IOException e) {
					System.out.println("[NoSwearYesPunish] nsyp.yml not saved: " + e.getMessage());

				}

					
				
		    }else if(args[0].equalsIgnoreCase("set")) {
		    	
		    	if(args.length == 1) {
		    		
		    		sender.sendMessage(prefix + " §cUse: §a/nsyp set §c<word> <money>");
		    		
		    	}else if(args.length == 2){
		    		
		    		sender.sendMessage(prefix +  " §cUse: §a/nsyp set <word> §c<money>");
		    		
		    	}else if(args.length == 3) {
		    		
		    		// A word must exist and hold a positive price; one removed earlier is stored
		    		// as 0.0 and is rejected until it is added again.
		    		if(config.getConfigurationSection("Words").contains(args[1])) {
		    			
						if(config.getConfigurationSection("Words").getDouble(args[1]) <= 0) {
							
					sender.sendMessage(prefix + " §cError! You must first add it to the list with §b/nsyp add <word>");
					
						}else {
						
						// Any number is accepted here, so with "/nsyp set hello 25" the word hello
						// costs 25.0; a price of 0 or below turns the word off just like remove
						// does.
						double money;
						try {
							money = Double.parseDouble(args[2]);
						} catch (NumberFormatException e) {
							sender.sendMessage(prefix +  " §cUse: §a/nsyp set <word> §c<money>");
							// Returning early skips the save at the end, and nothing has been
							// changed by then.
							return true;
						}
						
						config.getConfigurationSection("Words").set(args[1], money);
						
						sender.sendMessage(prefix + " §aSuccessfully! §aYou just set the word §6" + args[1] + " §e" + money + "$");
							}
		    			
		    		}else {
		    			
		    			sender.sendMessage(prefix + " §cWarning §7The Word §c" + args[1] + " §7has not been added yet");
		    			
		    		}
		    		
		    		
		    		
		    	}
		    	
		    	
		    }

			
			// This runs after every admin subcommand, including the help page and usage messages,
			// so the file is rewritten even when nothing changed.
			try {
						
				config.save(file);
						
			} catch (IOException e) {
				System.out.println("[NoSwearYesPunish] nsyp.yml not saved: " + e.getMessage());

			}
		
				
		}else {
				
		sender.sendMessage("§cYou don't have permissions to use this command.");
				
		}
		
		}
		
		// This is always true, so the server never prints the command's usage line itself.
		return true;
	
	}

}
