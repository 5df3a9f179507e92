package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in of the Minecraft server's YamlConfiguration, for running this plugin without a server: SnakeYAML reads and writes its text, and a dotted path such as "1.block.x" names a value in nested sections. */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	/**
	 * @throws java.io.FileNotFoundException - If the file is missing
	 * @throws InvalidConfigurationException - If its text isn't YAML or not a map
	 */
	public void load(File file) throws IOException, InvalidConfigurationException {
		InputStream in = new FileInputStream(file);
		try {
			Object loaded = new Yaml().load(in);
			root = loaded == null ? new LinkedHashMap<String, Object>() : section((Map<?, ?>) loaded);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException(e);
		} finally {
			in.close();
		}
	}

	/**
	 * @return A copy of the map with every key as a string, sections too
	 */
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
		}
		return section;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer out = new FileWriter(file);
		try {
			new Yaml(options).dump(root, out);
		} finally {
			out.close();
		}
	}

	public Set<String> getKeys(boolean deep) {
		// The deep flag is ignored: only top-level keys come back, unlike Bukkit.
		return root.keySet();
	}

	/**
	 * @return The section that holds the path's last key, made along the way where create is set, or null
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if(!(child instanceof Map)) {
				if(!create) {
					return null;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		return section;
	}

	public void set(String path, Object value) {
		// A null value is stored as null, whereas Bukkit's set removes the key.
		parent(path, true).put(path.substring(path.lastIndexOf('.') + 1), value);
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	private Object get(String path) {
		Map<String, Object> section = parent(path, false);
		return section == null ? null : section.get(path.substring(path.lastIndexOf('.') + 1));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
