// Stand-in for a Bukkit server with Vault, not a real one: it loads the plug-in that plugin.yml names,
// registers a plain economy as Vault's (unless started with "novault") and reads console lines;
// the folder it runs in stands for the server's folder. See README.md.
package standin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, ServicesManager {

	final Set<String> enabled = new HashSet<>();
	final Set<String> operators = new HashSet<>();
	final Map<String, Double> balances = new HashMap<>();
	final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	final String name;
	public final Plugin plugin;

	public ConsoleServer(boolean vault) throws Exception {
		Bukkit.server = this;
		if (vault) {
			enabled.add("Vault");
			Economy economy = (player, amount) -> {
				double balance = balances.getOrDefault(player.getName(), 1000.0) - amount;
				balances.put(player.getName(), balance);
				System.out.println("[economy] " + player.getName() + " paid " + amount + ", balance " + balance);
				return new EconomyResponse();
			};
			services.put(Economy.class, new RegisteredServiceProvider<>(economy));
		}
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		name = (String) description.get("name");
		for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) label, new PluginCommand());
		}
		plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		enabled.add(name);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(!Arrays.asList(args).contains("novault"));
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			try {
				server.console(console.nextLine());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disablePlugin(server.plugin);
	}

	/** "op NAME", "NAME: /LABEL ARGS..." ("console" is the server console) or "NAME: TEXT". */
	public void console(String line) throws Exception {
		if (line.startsWith("op ")) {
			operators.add(line.substring(3));
			return;
		}
		int colon = line.indexOf(": ");
		if (colon < 0) {
			return;
		}
		String name = line.substring(0, colon), text = line.substring(colon + 2);
		Player player = new Player() {
			public String getName() {
				return name;
			}
			public void sendMessage(String message) {
				System.out.println("[to " + name + "] " + message);
			}
			public boolean hasPermission(String permission) {
				// Ignores which permission is asked for: an operator has every permission and
				// anyone else has none, whereas Bukkit checks the named permission.
				return operators.contains(name);
			}
		};
		CommandSender sender = name.equals("console") ? new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}
			public boolean hasPermission(String permission) {
				return true;
			}
		} : player;
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null || command.executor == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		// Handlers run on the calling thread in registration order, with no event priorities or
		// ignoreCancelled as Bukkit has.
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		if (!event.isCancelled()) {
			System.out.println("<" + name + "> " + text);
		}
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	/** Runs onDisable once; the plug-in's commands and handlers stop. */
	public void disablePlugin(Plugin plugin) {
		// Goes by this server's plug-in name and ignores the argument, so any Plugin passed in
		// disables the one loaded plug-in; Bukkit disables the plug-in it is given.
		if (enabled.remove(name)) {
			plugin.onDisable();
			commands.clear();
			handlers.clear();
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found and the plugin argument is not kept; Bukkit also scans the
		// listener's declared methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(method, listener));
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

}
