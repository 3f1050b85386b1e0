package de.belletro.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	// Erstellt die config
	public static void loadConfig() {
		// copyDefaults makes keys from the bundled defaults visible in getConfig, which the merge
		// loop below relies on.
		BelleTro.mi.getConfig().options().copyDefaults(true);
		BelleTro.mi.saveDefaultConfig();
	}

	// Updates the config: Inhalte, die die default config hat, werden in die config geschrieben
	// (aber schon existierende Inhalte werden nicht überschrieben)
	public static void updateConfig() {
		try {
			if (new File(BelleTro.mi.getDataFolder() + "/config.yml").exists()) {
				boolean changesMade = false;
				
				YamlConfiguration tmp = new YamlConfiguration();
		    	tmp.load(BelleTro.mi.getDataFolder() + "/config.yml");
		    	
				// Deep keys: a missing nested entry is added, and existing values stay.
				for (String key : BelleTro.mi.getConfig().getKeys(true)) {
					if (tmp.getKeys(true).contains(key) == false) {
						tmp.set(key, BelleTro.mi.getConfig().get(key));
						changesMade = true;
					}
				}
				
				// Rewrites the file only when something was added.
				if (changesMade) {
					tmp.save(BelleTro.mi.getDataFolder() + "/config.yml");
				}
			}
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
}
