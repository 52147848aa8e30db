/*
 * Drives the NoSwearYesPunish plug-in end to end through ConsoleServer, feeding it console lines
 * and checking both what it prints and what it writes to nsyp.yml. Before each test the word file
 * is deleted, System.out is redirected into a buffer, and a server with the economy is started
 * with admin made an operator, so every test begins from the default file. say() empties the
 * buffer before each line, so its result holds only that line's output, while file() rereads the
 * YAML from disk to show what the plug-in saved.
 */
package it.Norderel.noswearyespunish;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ConsoleServer;

/**
 * Runs the plug-in on the stand-in server, which loads it from plugin.yml, with a fresh nsyp.yml
 * under target/.
 */
class NoSwearYesPunishTest {

	/**
	 * A relative path, resolved against the working directory that ConsoleServer treats as the
	 * server folder.
	 */
	static final File FILE = new File("plugins/NoSwearYesPunish/nsyp.yml");
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer server;

	@BeforeEach
	void start() throws Exception {
		// Deleting the file first makes onEnable write its default file again; delete on a file
		// that is already gone just returns false.
		FILE.delete();
		// UTF-8 keeps the § colour codes intact, and autoflush means the buffer is complete as
		// soon as console() returns.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new ConsoleServer(true);
		// Permission checks look only at the operator set, so without this line admin would be
		// refused just like steve.
		server.console("op admin");
	}

	/** What the server prints for one console line. */
	String say(String line) throws Exception {
		out.reset();
		server.console(line);
		return out.toString(UTF_8);
	}

	String file() throws Exception {
		return Files.readString(FILE.toPath());
	}

	@Test
	void enableMakesTheFileOnce() throws Exception {
		// The buffer was not reset, so it still holds what onEnable printed in start().
		assertTrue(out.toString(UTF_8).contains("[NoSwearYesPunish] is now online!"));
		assertEquals("Words:\n  example: 100.0\n", file());
		// The price is hand-edited and a second server is started; because 5.0 survives, enabling
		// writes the defaults only when the file is absent.
		Files.writeString(FILE.toPath(), "Words:\n  bad: 5.0\n");
		new ConsoleServer(true);
		assertEquals("Words:\n  bad: 5.0\n", file());
	}

	@Test
	void withoutVaultThePluginDisablesItself() throws Exception {
		// start() already created the file, so it is deleted again to show that a start without
		// Vault writes none.
		FILE.delete();
		out.reset();
		server = new ConsoleServer(false);
		assertTrue(out.toString(UTF_8).contains("is now offline!\n[NoSwearYesPunish] Vault missing..."));
		assertFalse(FILE.exists());
		// After the self-disable the command has no executor, so the server gives its own
		// unknown-command reply.
		assertEquals("[to admin] Unknown command.\n", say("admin: /nsyp"));
	}

	@Test
	void disable() throws Exception {
		out.reset();
		server.disablePlugin(server.plugin);
		assertEquals("[NoSwearYesPunish] is now offline!\n", out.toString(UTF_8));
	}

	@Test
	void helpOnlyForAdmins() throws Exception {
		assertTrue(say("admin: /nsyp").contains("§b/nsyp set <word> <money>§7 : Set punishment to pay!"));
		assertEquals("[to steve] §cYou don't have permissions to use this command.\n", say("steve: /nsyp add bad"));
		// The refused add must leave the file untouched.
		assertFalse(file().contains("bad"));
	}

	@Test
	void addListsAWordAt100() throws Exception {
		assertTrue(say("admin: /nsyp add bad").contains("Successfully! You added the word : §6bad"));
		assertTrue(file().contains("bad: 100.0"));
		assertTrue(say("admin: /nsyp add bad").contains("§6bad §calready been added in the past."));
		assertTrue(say("admin: /nsyp add").contains("Use: §a/nsyp add §c<word>"));
		// The console sender passes every permission check, so it can add words too.
		assertTrue(say("console: /nsyp add good").contains("You added the word : §6good"));
	}

	@Test
	void setPricesAListedWord() throws Exception {
		say("admin: /nsyp add bad");
		assertTrue(say("admin: /nsyp set bad 25").contains("You just set the word §6bad §e25.0$"));
		assertTrue(file().contains("bad: 25.0"));
		assertTrue(say("admin: /nsyp set good 5").contains("§cgood §7has not been added yet"));
		assertTrue(say("admin: /nsyp set").contains("Use: §a/nsyp set §c<word> <money>"));
		assertTrue(say("admin: /nsyp set bad").contains("Use: §a/nsyp set <word> §c<money>"));
	}

	@Test
	void removeTurnsAWordOff() throws Exception {
		say("admin: /nsyp add bad");
		assertTrue(say("admin: /nsyp remove bad").contains("You §cremoved §athe word §6bad."));
		// A removed word stays in the file at 0.0; set then asks for it to be added first, and a
		// new add puts it back at 100.0.
		assertTrue(file().contains("bad: 0.0"));
		assertTrue(say("admin: /nsyp set bad 5").contains("You must first add it to the list"));
		say("admin: /nsyp add bad");
		assertTrue(file().contains("bad: 100.0"));
		assertTrue(say("admin: /nsyp remove good").contains("§cgood §7has not been added yet"));
	}

	@Test
	void chatChargesEachBannedWordAndCancels() throws Exception {
		say("admin: /nsyp add bad");
		say("admin: /nsyp set bad 25");
		// Each charge starts from ConsoleServer's opening balance of 1000.0: 1000 − 25 = 975.
		assertEquals("[economy] steve paid 25.0, balance 975.0\n"
				+ "[to steve] §7[§3NoSwearYesPunish§7] §cWe have removed you §e25.0$ §cbecause you said §6bad.\n",
				say("steve: you are bad"));
		// Two occurrences in one line give two withdrawals: 975 − 25 − 25 = 925.
		assertTrue(say("steve: bad bad").contains("balance 925.0"));
		assertEquals("<steve> hello there\n", say("steve: hello there"));
		say("admin: /nsyp remove bad");
		// A removed word no longer cancels the line, so it is broadcast as normal chat.
		assertEquals("<steve> bad\n", say("steve: bad"));
		say("admin: /nsyp add worse");
		// worse is charged at its default 100.0, and the line is cancelled, so no <steve>
		// broadcast appears.
		assertFalse(say("steve: worse bad").contains("<steve>"));
	}

}
