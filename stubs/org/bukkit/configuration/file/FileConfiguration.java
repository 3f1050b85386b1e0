// Stand-in for Bukkit's FileConfiguration: dotted paths, defaults, YAML files.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {
    private Map<Object, Object> root = new LinkedHashMap<Object, Object>();
    private FileConfiguration defaults;
    private final Options options = new Options();

    public class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object value = find(root, path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    private static Object find(Map<?, ?> section, String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return section.get(path);
        }
        Object child = section.get(path.substring(0, dot));
        return child instanceof Map ? find((Map<?, ?>) child, path.substring(dot + 1)) : null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<Object, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<Object, Object>());
            }
            section = (Map<Object, Object>) section.get(keys[i]);
        }
        // A null value is stored as null here, whereas Bukkit's set removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    private Number getNumber(String path) {
        Object value = get(path);
        return value instanceof Number ? (Number) value : 0;
    }

    public int getInt(String path) {
        return getNumber(path).intValue();
    }

    public double getDouble(String path) {
        return getNumber(path).doubleValue();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * Keeps every item through String.valueOf; Bukkit keeps only strings and primitive wrappers.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /** The paths of this configuration; with copyDefaults, those of the defaults it lacks as well. */
    public Set<String> getKeys(boolean deep) {
        // Bukkit only adds the defaults' paths to the returned set; here the missing default
        // values are also written into this configuration.
        copyMissingDefaults();
        Set<String> keys = new LinkedHashSet<String>();
        collect(root, "", deep, keys);
        return keys;
    }

    private static void collect(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
        for (Map.Entry<?, ?> entry : section.entrySet()) {
            String path = prefix + entry.getKey();
            keys.add(path);
            if (deep && entry.getValue() instanceof Map) {
                collect((Map<?, ?>) entry.getValue(), path + ".", true, keys);
            }
        }
    }

    private void copyMissingDefaults() {
        if (options.copyDefaults && defaults != null) {
            for (String path : defaults.getKeys(true)) {
                Object value = defaults.get(path);
                if (!(value instanceof Map) && find(root, path) == null) {
                    set(path, value);
                }
            }
        }
    }

    public void load(String file) throws IOException, InvalidConfigurationException {
        load(Files.newBufferedReader(new File(file).toPath(), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    void load(Reader reader) throws IOException, InvalidConfigurationException {
        try (Reader in = reader) {
            Object data = new Yaml().load(in);
            // A top level that is not a map quietly gives an empty configuration here, whereas
            // Bukkit throws InvalidConfigurationException.
            root = data instanceof Map ? (Map<Object, Object>) data : new LinkedHashMap<Object, Object>();
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException {
        copyMissingDefaults();
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(style).dump(root).getBytes(StandardCharsets.UTF_8));
    }

    public void save(String file) throws IOException {
        save(new File(file));
    }
}
