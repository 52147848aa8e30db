// Stand-in for Bukkit's YamlConfiguration on SnakeYAML: a file's keys, and sections that are views of
// its nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration implements ConfigurationSection {

	final Map<String, Object> map;

	YamlConfiguration(Map<String, Object> map) {
		this.map = map;
	}

	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> map = null;
		try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			map = new Yaml().load(in);
		} catch (IOException e) {
		}
		return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
	}

	/**
	 * Paths are plain top-level keys here, unlike Bukkit, whose sections split a path at dots into
	 * nested sections.
	 */
	public boolean contains(String path) {
		return map.containsKey(path);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object section = map.get(path);
		return section instanceof Map ? new YamlConfiguration((Map<String, Object>) section) : null;
	}

	public ConfigurationSection createSection(String path) {
		map.put(path, new LinkedHashMap<>());
		return getConfigurationSection(path);
	}

	public double getDouble(String path) {
		Object value = map.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value) {
		map.put(path, value);
	}

	/** Writes block-style YAML, making the missing parent folders first. */
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}

}
