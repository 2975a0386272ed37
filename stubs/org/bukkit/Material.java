// Bukkit stand-in (see README).
package org.bukkit;

public enum Material{AIR, WALL_SIGN, SIGN_POST, SKULL_ITEM}
