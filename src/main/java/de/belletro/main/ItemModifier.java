/*
 * Bundles an enchantment, a display name and an item flag, each a public field that can be read or
 * set directly or through the accessors below.
 */
package de.belletro.main;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemModifier {
	public Enchantment enchant;
	public String displayname;
	public ItemFlag flag;
	
	
	public ItemFlag getFlag() {
		return flag;
	}
	public void setFlag(ItemFlag flag) {
		this.flag = flag;
	}
	
	
	public Enchantment getEnchant() {
		return enchant;
	}

	/**
	 * Returns the enchantment just stored, so a caller can assign and use it in one expression.
	 */
	public Enchantment setEnchant(Enchantment enchant) {
		this.enchant = enchant;
		return this.enchant;
	}
	
	public String getName() {
		return displayname;
	}
	
	/**
	 * Like setEnchant, hands back the stored name.
	 */
	public String setName(String displayname) {
		this.displayname = displayname;
		return this.displayname;
	}
}
